// Stand-in for androidx.activity.result.ActivityResultLauncher: starts an intent under a request
// code of its own, and hands the result for that code to its callback through the contract.
package androidx.activity.result;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.F_2;

public final class c_2 {
    private static int lastCode = 0xF000;

    public final Activity activity;
    public final F_2 contract;
    public final b_2 callback;
    public final int requestCode;

    public c_2(Activity activity, F_2 contract, b_2 callback) {
        this.activity = activity;
        this.contract = contract;
        this.callback = callback;
        this.requestCode = ++lastCode;
    }

    public void v(Intent intent) {
        activity.startActivityForResult(intent, requestCode);
    }

    /** Gives the result to the callback when it answers this launcher's request; true if it did. */
    public boolean dispatch(int requestCode, int resultCode, Intent data) {
        if (requestCode != this.requestCode) {
            return false;
        }
        callback.a(contract.parseResult(resultCode, data));
        return true;
    }
}
