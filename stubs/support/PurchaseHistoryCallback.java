// Stand-in for Google Play Billing's PurchaseHistoryResponseListener.
package support;

import java.util.ArrayList;

import core.StoreResult;

public interface PurchaseHistoryCallback {
    void onPurchaseHistory(StoreResult result, ArrayList records);
}
