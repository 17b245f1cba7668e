/* Stands in for the androidx font loader's callback-with-handler: posts a load result to the callback. */
package relays;

import android.os.Handler;

import fontcallback.CallbackHolder;
import fontloader.TypefaceResult;
import fontrequest.FontFailedNotifier;
import tasks.DispatchRunnable;

public class ResultRelay {
    public final CallbackHolder target;
    public final Handler handler;
    private final int tag;

    public ResultRelay(CallbackHolder target, int tag, Handler handler) {
        this.target = target;
        this.tag = tag;
        this.handler = handler;
    }

    public void onResult(TypefaceResult result) {
        if (result.result == 0) {
            handler.post(new DispatchRunnable(target.callback, tag, result.typeface));
        } else {
            handler.post(new FontFailedNotifier(target, result.result));
        }
    }
}
