/* Stands in for the androidx font loader's success runnable: hands the typeface to the callback. */
package tasks;

import android.graphics.Typeface;

import fontcallback.FontCallback;

public class DispatchRunnable implements Runnable {
    private final FontCallback callback;
    private final Typeface typeface;

    /** tag tells the call sites apart; the delivery is the same for all. */
    public DispatchRunnable(FontCallback callback, int tag, Typeface typeface) {
        this.callback = callback;
        this.typeface = typeface;
    }

    @Override
    public void run() {
        callback.onFontRetrieved(typeface);
    }
}
