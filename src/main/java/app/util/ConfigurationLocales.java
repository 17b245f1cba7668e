package app.util;

import android.content.res.Configuration;
import android.os.LocaleList;

/**
 * Reads and updates the locales of android.content.res.Configuration.
 */
public abstract class ConfigurationLocales
{
	/**
	 * Returns the {@link Configuration}'s locale list.
	 */
	public static LocaleList getLocales(Configuration config)
	{
		return config.getLocales();
	}

	/**
	 * Sets the {@link Configuration}'s locales from the given list.
	 */
	public static void setLocales(Configuration config, LocaleListCompat locales)
	{
		// Unwraps to the platform LocaleList; locales must not be null.
		config.setLocales(locales.locales.list);
	}
}
