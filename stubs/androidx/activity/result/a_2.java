// Stand-in for androidx.activity.result.ActivityResult: a = result code, b = data.
package androidx.activity.result;

import android.content.Intent;

/**
 * Only two public fields here; the real ActivityResult is also Parcelable.
 */
public final class a_2 {
    public final int a;
    public final Intent b;

    public a_2(int resultCode, Intent data) {
        a = resultCode;
        b = data;
    }
}
