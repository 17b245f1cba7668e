// Stand-in for androidx.activity.result.ActivityResult: the result code (a) and data (b) of a finished activity.
package androidx.activity.result;

import android.content.Intent;

public final class a_2 {
    public final int a;
    public final Intent b;

    public a_2(int resultCode, Intent data) {
        a = resultCode;
        b = data;
    }
}
