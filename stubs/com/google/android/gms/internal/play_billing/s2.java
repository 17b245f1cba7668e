package com.google.android.gms.internal.play_billing;

/** Stands in for the play-billing resolvable future that a safe future hands out. */
public final class s2 extends q2 {
}
