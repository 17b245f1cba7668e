/* Stands in for the play-billing safe future given to callers: its value comes from f. */
package com.google.android.gms.internal.play_billing;

public final class t2 {
    public final s2 f = new s2();
}
