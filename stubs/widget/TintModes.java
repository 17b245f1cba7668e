// Stand-in for the default tint mode of androidx appcompat.
package widget;

import android.graphics.PorterDuff;

public final class TintModes {
    public static final PorterDuff.Mode DEFAULT_MODE = PorterDuff.Mode.SRC_IN;
}
