/*
 * Stands in for the androidx font request worker: fetches a font from its provider through
 * android.provider.FontsContract and caches the typeface by key.
 */
package fontloader;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.provider.FontsContract;

import collection.CompactMap;
import collection.MemoryCache;
import fontrequest.FontQuery;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class FontRequestWorker {
    public static final MemoryCache typefaceCache = new MemoryCache(16);
    /** One background thread that ends after 10 s idle. */
    public static final ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 1, 10000, TimeUnit.MILLISECONDS, new LinkedBlockingDeque<>());
    public static final Object lock = new Object();
    /** key → the RequestConsumers waiting for the load of that key. */
    public static final CompactMap pendingRequests = new CompactMap();

    public static TypefaceResult getFontSync(String key, Context context, FontQuery request, int style) {
        Typeface cached = (Typeface) typefaceCache.get(key);
        if (cached != null) {
            return new TypefaceResult(cached);
        }
        FontsContract.FontFamilyResult family;
        try {
            family = FontsContract.fetchFonts(context, null, request.request);
        } catch (PackageManager.NameNotFoundException e) {
            return new TypefaceResult(FontsContract.FontRequestCallback.FAIL_REASON_PROVIDER_NOT_FOUND);
        }
        if (family.getStatusCode() != FontsContract.FontFamilyResult.STATUS_OK) {
            return new TypefaceResult(family.getStatusCode() == FontsContract.FontFamilyResult.STATUS_WRONG_CERTIFICATES
                    ? FontsContract.FontRequestCallback.FAIL_REASON_WRONG_CERTIFICATES
                    : FontsContract.FontRequestCallback.FAIL_REASON_FONT_LOAD_ERROR);
        }
        FontsContract.FontInfo[] fonts = family.getFonts();
        if (fonts == null || fonts.length == 0) {
            return new TypefaceResult(FontsContract.FontRequestCallback.FAIL_REASON_FONT_NOT_FOUND);
        }
        for (FontsContract.FontInfo font : fonts) {
            int code = font.getResultCode();
            if (code != FontsContract.Columns.RESULT_CODE_OK) {
                return new TypefaceResult(code < 0 ? FontsContract.FontRequestCallback.FAIL_REASON_FONT_LOAD_ERROR : code);
            }
        }
        // Builds from every font and only then applies the style, whereas androidx hands the style
        // to its own typeface build.
        Typeface typeface = FontsContract.buildTypeface(context, null, fonts);
        if (typeface == null) {
            return new TypefaceResult(FontsContract.FontRequestCallback.FAIL_REASON_FONT_LOAD_ERROR);
        }
        typeface = Typeface.create(typeface, style);
        typefaceCache.put(key, typeface);
        return new TypefaceResult(typeface);
    }
}
