/*
 * Stands in for the androidx font loader's two reply consumers. Tag 0 hands a result to a
 * ResultRelay (no result counts as a load error); tag 1 ends the pending load of a key and hands
 * the result to every reply queued on it.
 */
package fontloader;

import relays.ResultRelay;

import java.util.ArrayList;
import java.util.function.Consumer;

public class RequestConsumer implements Consumer<TypefaceResult> {
    private final int tag;
    private final Object target;

    public RequestConsumer(int tag, Object target) {
        this.tag = tag;
        this.target = target;
    }

    @Override
    public void accept(TypefaceResult result) {
        if (tag == 0) {
            ((ResultRelay) target).onResult(result == null ? new TypefaceResult(-3) : result);
            return;
        }
        ArrayList replies;
        synchronized (FontRequestWorker.lock) {
            replies = (ArrayList) FontRequestWorker.pendingRequests.remove(target);
        }
        if (replies != null) {
            for (Object reply : replies) {
                ((RequestConsumer) reply).accept(result);
            }
        }
    }
}
