/*
 * Tests that cancel runs the listener once and never while holding the signal's monitor, and that
 * a listener set after cancel runs immediately.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class CancellationSignalTest {
    @Test
    public void cancelRunsListenerOnceOutsideTheLock() {
        CancellationSignal signal = new CancellationSignal();
        // One-element arrays let the lambda update values, since captured locals must be
        // effectively final.
        int[] runs = {0};
        boolean[] locked = {true};
        signal.setListener(() -> {
            runs[0]++;
            locked[0] = Thread.holdsLock(signal);
        });
        signal.cancel();
        signal.cancel();
        assertEquals(1, runs[0]);
        assertFalse(locked[0]);
    }

    @Test
    public void listenerSetAfterCancelRunsAtOnce() {
        CancellationSignal signal = new CancellationSignal();
        signal.cancel();
        int[] runs = {0};
        signal.setListener(() -> runs[0]++);
        assertEquals(1, runs[0]);
    }
}
