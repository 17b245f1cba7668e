// Stand-in for the theme colour lookups of androidx appcompat (ThemeUtils): resolves colour
// attributes of the context's theme and holds the state sets of tint lists.
package widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;

public final class ColorResources {
    public static final int[] disabledStates = {-android.R.attr.state_enabled};
    public static final int[] focusedStates = {android.R.attr.state_focused};
    public static final int[] pressedStates = {android.R.attr.state_pressed};
    public static final int[] checkedStates = {android.R.attr.state_checked};
    public static final int[] emptyStates = new int[0];

    public static ColorStateList resolveColorList(Context context, int attr) {
        TypedArray array = context.obtainStyledAttributes(new int[]{attr});
        try {
            return array.getColorStateList(0);
        } finally {
            array.recycle();
        }
    }

    public static int resolveColor(Context context, int attr) {
        TypedArray array = context.obtainStyledAttributes(new int[]{attr});
        try {
            return array.getColor(0, 0);
        } finally {
            array.recycle();
        }
    }

    /** The attribute's colour (its disabled entry for a list) at the theme's disabled alpha. */
    public static int resolveDisabledColor(Context context, int attr) {
        ColorStateList list = resolveColorList(context, attr);
        if (list != null && list.isStateful()) {
            return list.getColorForState(disabledStates, list.getDefaultColor());
        }
        TypedArray array = context.obtainStyledAttributes(new int[]{android.R.attr.disabledAlpha});
        float alpha = array.getFloat(0, 0.5f);
        array.recycle();
        int color = resolveColor(context, attr);
        return Color.argb(Math.round(Color.alpha(color) * alpha), Color.red(color), Color.green(color), Color.blue(color));
    }
}
