/*
 * StateListDrawable whose onStateChange is made public and just defers to the parent.
 */
package ui.widget;

import android.graphics.drawable.StateListDrawable;

public final class SelectorDrawable extends StateListDrawable {

    @Override
    public boolean onStateChange(final int[] states) {
        return super.onStateChange(states);
    }

}
