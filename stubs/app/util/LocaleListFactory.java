/* Stands in for the androidx locale list constructors: hands on to android.os.LocaleList. */
package app.util;

import android.os.LocaleList;

import java.util.Locale;

final class LocaleListFactory {
    static Object createEmpty() {
        return LocaleList.getEmptyLocaleList();
    }

    static LocaleList create(Locale... locales) {
        return new LocaleList(locales);
    }
}
