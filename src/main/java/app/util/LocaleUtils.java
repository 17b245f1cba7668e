/*
 * Parses language tags and decides whether two locales count as the same, by language, then
 * script, then country.
 */
package app.util;

import app.component.LocaleHelper;

import java.util.Locale;

public abstract class LocaleUtils {
    public static Locale forLanguageTag(String tag) {
        return Locale.forLanguageTag(tag);
    }

    public static final Locale[] PSEUDO_LOCALES = {new Locale("en", "XA"), new Locale("ar", "XB")};

    public static boolean isSameLocale(Locale first, Locale second) {
        // Fast return if equals.
        if (first.equals(second)) return true;

        if (!first.getLanguage().equals(second.getLanguage())) return false;

        // Pseudo-locales match only themselves exactly: en-XA against en-US returns false here.
        for (Locale pl : PSEUDO_LOCALES) {
            if (pl.equals(first)) return false;
        }

        for (Locale pl : PSEUDO_LOCALES) {
            if (pl.equals(second)) return false;
        }

        // Attempt language match by script
        String firstScript = LocaleHelper.scriptOf(LocaleHelper.addDefaults(LocaleHelper.forLocale(first)));
        // With no script for the first locale, a first locale without a country matches any
        // country of the second; otherwise the two countries must be equal.
        if (firstScript.isEmpty()) {
            String country = first.getCountry();
            return country.isEmpty() || country.equals(second.getCountry());
        }

        return firstScript.equals(LocaleHelper.scriptOf(LocaleHelper.addDefaults(LocaleHelper.forLocale(second))));
    }
}
