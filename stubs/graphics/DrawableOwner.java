package graphics;

import android.graphics.drawable.Drawable;

/** Stands in for the androidx wrapped-drawable interface: something that takes a drawable to wrap. */
public interface DrawableOwner {
    void setDrawable(Drawable drawable);
}
