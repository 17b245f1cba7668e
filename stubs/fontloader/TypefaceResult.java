/* Stands in for the androidx font loader's result: a typeface, or the reason code when there is none. */
package fontloader;

import android.graphics.Typeface;

public class TypefaceResult {
    public final Typeface typeface;
    /** 0 on success, else a FontsContract.FontRequestCallback FAIL_REASON_* code or a provider code. */
    public final int result;

    public TypefaceResult(Typeface typeface) {
        this.typeface = typeface;
        this.result = 0;
    }

    public TypefaceResult(int result) {
        this.typeface = null;
        this.result = result;
    }
}
