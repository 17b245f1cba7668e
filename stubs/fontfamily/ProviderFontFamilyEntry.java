/* Stands in for the androidx provider font family entry: a downloadable font request. */
package fontfamily;

import fontrequest.FontQuery;

public class ProviderFontFamilyEntry implements FontFamilyEntry {
    /** A system family to use instead of the provider when the device has it. */
    public final String systemFamilyName;
    /** 0 waits for the font; anything else loads it in the background. */
    public final int fetchStrategy;
    /** Milliseconds a waiting fetch may take; -1 loads on the calling thread. */
    public final int timeout;
    public final FontQuery request;

    public ProviderFontFamilyEntry(String systemFamilyName, int fetchStrategy, int timeout, FontQuery request) {
        this.systemFamilyName = systemFamilyName;
        this.fetchStrategy = fetchStrategy;
        this.timeout = timeout;
        this.request = request;
    }
}
