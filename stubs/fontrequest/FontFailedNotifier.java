/* Stands in for the androidx font loader's failure runnable: tells the held callback why the load failed. */
package fontrequest;

import fontcallback.CallbackHolder;

public class FontFailedNotifier implements Runnable {
    private final CallbackHolder holder;
    private final int reason;

    public FontFailedNotifier(CallbackHolder holder, int reason) {
        this.holder = holder;
        this.reason = reason;
    }

    @Override
    public void run() {
        holder.callback.onFontRetrievalFailed(reason);
    }
}
