/* Stands in for the androidx wrapped-drawable interface: something that takes a drawable to wrap. */
package graphics;

import android.graphics.drawable.Drawable;

/**
 * Only a setter here, whereas androidx's interface also has a getter.
 */
public interface DrawableOwner {
    void setDrawable(Drawable drawable);
}
