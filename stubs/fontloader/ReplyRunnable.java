/*
 * Stands in for the androidx font loader's reply runnable: runs the load mCallable on the worker
 * thread and posts its result, or null when it threw, to mConsumer on mHandler.
 */
package fontloader;

import android.os.Handler;

import java.util.concurrent.Callable;
import java.util.function.Consumer;

public class ReplyRunnable implements Runnable {
    public Callable mCallable;
    public Consumer mConsumer;
    public Handler mHandler;

    @Override
    public void run() {
        Object result;
        try {
            result = mCallable.call();
        } catch (Exception e) {
            result = null;
        }
        final Object reply = result;
        mHandler.post(() -> mConsumer.accept(reply));
    }
}
