/* Stands in for the androidx ICU helper: a locale's likely script, handed on to android.icu.util.ULocale. */
package app.component;

import android.icu.util.ULocale;

import java.util.Locale;

public final class LocaleHelper {
    public static ULocale forLocale(Locale locale) {
        return ULocale.forLocale(locale);
    }

    /** Fills in the likely script and region, e.g. "sr" becomes "sr_Cyrl_RS". */
    public static ULocale addDefaults(ULocale locale) {
        return ULocale.addLikelySubtags(locale);
    }

    public static String scriptOf(ULocale locale) {
        return locale.getScript();
    }
}
