// Stand-in for androidx.core ViewCompat.setOnApplyWindowInsetsListener.
package compat;

import android.view.View;

public final class ViewBinder {
    public static void bind(View view, ViewCallback callback) {
        // Sets the platform listener directly, where ViewCompat wraps it in an adapter of its own.
        view.setOnApplyWindowInsetsListener(callback);
    }
}
