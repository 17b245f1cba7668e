/* Stands in for the androidx font loader's background load: one FontRequestWorker.getFontSync call. */
package fontloader;

import android.content.Context;

import fontrequest.FontQuery;

import java.util.concurrent.Callable;

public class FontLoadTask implements Callable<TypefaceResult> {
    private final String key;
    private final Context context;
    private final FontQuery request;
    private final int style;

    /** tag tells the caller's two call sites apart; the load is the same for both. */
    public FontLoadTask(String key, Context context, FontQuery request, int style, int tag) {
        this.key = key;
        this.context = context;
        this.request = request;
        this.style = style;
    }

    @Override
    public TypefaceResult call() {
        return FontRequestWorker.getFontSync(key, context, request, style);
    }
}
