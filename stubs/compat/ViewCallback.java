// Stand-in for the androidx.core insets listener of the edge-to-edge template: kind 3 pads the
// view by the system bars and hands the insets on.
package compat;

import android.view.View;
import android.view.WindowInsets;

public final class ViewCallback implements View.OnApplyWindowInsetsListener {
    public final int kind;

    public ViewCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        if (kind == 3) {
            view.setPadding(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(),
                    insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
        }
        return insets;
    }
}
