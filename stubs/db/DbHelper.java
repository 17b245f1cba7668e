// Stand-in for Google Play Billing's adapter that hands a purchase-history response to the
// app's history listener.
package db;

import java.util.ArrayList;

import core.StoreResult;
import support.PurchaseHistoryCallback;

public final class DbHelper {
    public final PurchaseHistoryCallback callback;

    public DbHelper(PurchaseHistoryCallback callback) {
        this.callback = callback;
    }

    public void onPurchaseHistoryResponse(StoreResult result, ArrayList records) {
        callback.onPurchaseHistory(result, records);
    }
}
