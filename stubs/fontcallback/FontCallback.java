/* Stands in for the androidx font loading callback: the caller is told the typeface or why it failed. */
package fontcallback;

import android.graphics.Typeface;

public abstract class FontCallback {
    public abstract void onFontRetrieved(Typeface typeface);

    /** reason is a FontsContract.FontRequestCallback FAIL_REASON_* code or a positive provider code. */
    public abstract void onFontRetrievalFailed(int reason);

    /** Reports FAIL_REASON_FONT_LOAD_ERROR at once on the calling thread. */
    public final void fail() {
        onFontRetrievalFailed(-3);
    }
}
