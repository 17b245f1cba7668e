/* Stands in for the play-billing resolvable future that a safe future hands out. */
package com.google.android.gms.internal.play_billing;

public final class s2 extends q2 {
}
