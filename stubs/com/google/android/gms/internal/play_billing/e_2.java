/* Stands in for the play-billing parcel helper; reading a is what loads it before a parcel is read. */
package com.google.android.gms.internal.play_billing;

public final class e_2 {
    public static int a;
}
