/*
 * Wraps an Android LocaleList and delegates equality, hash and text to it.
 */
package app.util;

import android.os.LocaleList;

public final class LocaleListWrapper
{
	public final LocaleList list;

	public LocaleListWrapper(Object obj)
	{
		// The constructor casts, so a non-LocaleList argument throws ClassCastException here.
		this.list = (LocaleList) obj;
	}
	
	@Override
	public boolean equals(Object obj) {
		final LocaleList equivLocales = ((LocaleListWrapper) obj).list;
		return list.equals(equivLocales);
	}

	@Override
	public int hashCode() {
		return list.hashCode();
	}

	@Override
	public String toString() {
		return list.toString();
	}
}
