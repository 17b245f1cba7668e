// Stand-in for androidx.activity.result.ActivityResultLauncher: v = launch. The host's
// onActivityResult hands the result for this request code to the callback.
package androidx.activity.result;

import android.app.Activity;
import android.content.Intent;

public final class c_2 {
    public final Activity activity;
    public final int requestCode;

    public c_2(Activity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    /**
     * Calls startActivityForResult directly; the real launcher goes through
     * ActivityResultRegistry, which picks its own request code and calls the registered callback.
     */
    public final void v(Intent intent) {
        activity.startActivityForResult(intent, requestCode);
    }
}
