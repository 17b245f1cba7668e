/*
 * Stands in for the play-billing future completer: b is the future it completes, a its tag, c its
 * cancellation hook; d records that a value was set. All but d are dropped once the future is done.
 */
package com.google.android.gms.internal.play_billing;

public final class r2 {
    public Object a;
    public t2 b = new t2();
    public Object c;
    public boolean d;
}
