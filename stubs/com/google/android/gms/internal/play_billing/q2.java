/*
 * Stands in for the play-billing resolvable future base: a value slot set once (j.D compares and
 * sets it), d wakes the threads waiting in get.
 */
package com.google.android.gms.internal.play_billing;

public abstract class q2 {
    public static final ValueSetter j = new ValueSetter();

    volatile Object value;

    public static void d(q2 future) {
        synchronized (future) {
            future.notifyAll();
        }
    }

    public final synchronized Object get() throws InterruptedException {
        while (value == null) {
            wait();
        }
        return value;
    }

    public static final class ValueSetter {
        public boolean D(q2 future, Object expect, Object update) {
            synchronized (future) {
                if (future.value != expect) {
                    return false;
                }
                future.value = update;
                return true;
            }
        }
    }
}
