/*
 * Stands in for the androidx font loader's reply runnable (a font class, not a fragment one): runs
 * the load f on the worker thread and posts its result, or null when it threw, to g on handler h.
 */
package androidx.fragment.app;

import android.os.Handler;

import java.util.concurrent.Callable;
import java.util.function.Consumer;

public class d implements Runnable {
    public Callable f;
    public Consumer g;
    public Handler h;

    @Override
    public void run() {
        Object result;
        try {
            result = f.call();
        } catch (Exception e) {
            result = null;
        }
        final Object reply = result;
        h.post(() -> g.accept(reply));
    }
}
