/*
 * Abstract Drawable that is also a Drawable.Callback and DrawableOwner; subclasses supply
 * setDrawable.
 */
package graphics;

import android.graphics.drawable.Drawable;

@SuppressWarnings({"unused", "CanBeFinal"})
public abstract class DrawableCallbackBase extends Drawable implements Drawable.Callback, DrawableOwner {
    public abstract void setDrawable(Drawable drawable);
}
