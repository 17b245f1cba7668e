// Stand-in for the alternative-billing BillingClient; the builder never asks for it.
package core;

import android.content.Context;

import config.PendingPurchasesConfig;

public final class AlternativeStoreClient extends StoreClient {
    public AlternativeStoreClient(PendingPurchasesConfig config, Context context, PurchasesListener listener) {
        super(config, context, listener);
    }

    public AlternativeStoreClient(PendingPurchasesConfig config, Context context) {
        super(config, context);
    }
}
