// Stand-in for Google Play Billing's BillingClient.Builder: a holds the pending-purchases config,
// c the purchases listener; a() tells whether alternative billing was asked for (never here).
package androidx.emoji2.text;

import android.content.Context;

public final class f_2 {
    public final Context context;
    public Object a;
    public Object c;

    public f_2(Context context) {
        this.context = context;
    }

    public boolean a() {
        return false;
    }
}
