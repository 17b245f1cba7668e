package app.util;

import android.os.LocaleList;

import java.util.Locale;

/**
 * Value wrapper over a platform LocaleList; equality and hash delegate to the wrapped list.
 */
public final class LocaleListCompat
{
	// Returned for a null or empty tag list.
	public static final LocaleListCompat EMPTY = new LocaleListCompat(new LocaleListWrapper( LocaleListFactory.createEmpty() ));

	public final LocaleListWrapper locales;

	public LocaleListCompat(LocaleListWrapper locales)
	{
		this.locales = locales;
	}

	/**
	 * Creates a locale list from a comma-separated list of language tags.
	 *
	 * @param list list of language tags separated by ','.
	 * @return {@link #EMPTY} if the parameter is null or empty, otherwise the equivalent list.
	 */
	public static LocaleListCompat forLanguageTags(String list) {
		if (list == null || list.isEmpty()) {
			return EMPTY;
		}
		// Limit -1 keeps empty tags, so "en,,fr" yields three entries.
		final String[] tags = list.split(",", -1);
		final Locale[] localeArray = new Locale[tags.length];
		for (int i = 0; i < localeArray.length; i++) {
			// Tags are not trimmed, so "en, fr" passes " fr" as it stands.
			localeArray[i] = LocaleUtils.forLanguageTag(tags[i]);
		}
		LocaleList localeList = LocaleListFactory.create(localeArray);
		return new LocaleListCompat(new LocaleListWrapper(localeList));
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof LocaleListCompat && locales.equals(((LocaleListCompat) other).locales);
	}

	@Override
	public int hashCode() {
		return locales.hashCode();
	}

	@Override
	public String toString() {
		return locales.toString();
	}
}
