// Stand-in for Google Play Billing's SkuDetailsParams: product type and ids to look up.
package purchase;

import java.util.ArrayList;

public final class SkuQuery {
    public String skuType;
    public ArrayList skuList;

    public SkuQuery(int unused) {
    }
}
