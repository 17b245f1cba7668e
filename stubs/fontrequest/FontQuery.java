/* Stands in for the androidx font request: an android.provider.FontRequest and its identifier. */
package fontrequest;

import android.provider.FontRequest;

public class FontQuery {
    public final FontRequest request;
    /** authority-package-query, the key part that tells requests apart. */
    public final String id;

    public FontQuery(FontRequest request) {
        this.request = request;
        this.id = request.getProviderAuthority() + "-" + request.getProviderPackage() + "-" + request.getQuery();
    }
}
