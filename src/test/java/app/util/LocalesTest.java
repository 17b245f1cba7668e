/*
 * Tests LocaleListCompat parsing and its hand-off to a Configuration through ConfigurationLocales,
 * and how LocaleUtils.isSameLocale matches locales.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.res.Configuration;
import android.os.LocaleList;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LocalesTest {
    @Test
    public void tagsParseIntoAListThatAConfigurationTakes() {
        // An empty tag string yields the shared EMPTY instance, checked by identity.
        assertSame(LocaleListCompat.EMPTY, LocaleListCompat.forLanguageTags(""));
        LocaleListCompat list = LocaleListCompat.forLanguageTags("de-CH,fr");
        // The wrapped platform list equals what LocaleList parses from the same tags.
        assertEquals(LocaleList.forLanguageTags("de-CH,fr"), list.locales.list);
        Configuration config = new Configuration();
        ConfigurationLocales.setLocales(config, list);
        // Order is kept: de-CH stays first of the two locales.
        assertEquals(new Locale("de", "CH"), ConfigurationLocales.getLocales(config).get(0));
        assertEquals(2, ConfigurationLocales.getLocales(config).size());
    }

    @Test
    public void localesMatchByLanguageAndLikelyScript() {
        // Only the region differs, so en-US and en-GB match.
        assertTrue(LocaleUtils.isSameLocale(Locale.forLanguageTag("en-US"), Locale.forLanguageTag("en-GB")));
        // A bare sr matches sr-Cyrl but not sr-Latn, so the likely script of the bare tag takes
        // part in the comparison.
        assertTrue(LocaleUtils.isSameLocale(Locale.forLanguageTag("sr"), Locale.forLanguageTag("sr-Cyrl-BA")));
        assertFalse(LocaleUtils.isSameLocale(Locale.forLanguageTag("sr"), Locale.forLanguageTag("sr-Latn")));
        assertFalse(LocaleUtils.isSameLocale(Locale.forLanguageTag("en"), Locale.forLanguageTag("fr")));
        // en-XA matches only itself, in either argument order.
        assertFalse(LocaleUtils.isSameLocale(Locale.forLanguageTag("en-XA"), Locale.forLanguageTag("en")));
        assertFalse(LocaleUtils.isSameLocale(Locale.forLanguageTag("en"), Locale.forLanguageTag("en-XA")));
        assertTrue(LocaleUtils.isSameLocale(Locale.forLanguageTag("en-XA"), Locale.forLanguageTag("en-XA")));
    }
}
