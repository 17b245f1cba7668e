// Stand-in for the drawable manager of androidx appcompat: loads drawables and makes tint filters.
package widget;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;

public final class DrawableResolver {
    public Drawable getDrawable(Context context, int id) {
        // Plain Context.getDrawable here, without appcompat's tinting.
        return context.getDrawable(id);
    }

    public static PorterDuffColorFilter getColorFilter(int color, PorterDuff.Mode mode) {
        return new PorterDuffColorFilter(color, mode);
    }
}
