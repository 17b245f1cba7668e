// Stand-in for Google Play Billing's PurchasesUpdatedListener.
package core;

import java.util.List;

public interface PurchasesListener {
    void onPurchasesUpdated(StoreResult result, List purchases);
}
