// Stand-in for the Google Play BillingClient. The store is not rebuilt: this one connects at once
// and answers as a store where nothing has been bought. Only a test's own call to recordPurchase
// makes it report a purchase.
package core;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.SkuDetails;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import app.docs.view.PurchaseFlowListener;
import config.PendingPurchasesConfig;
import db.DbHelper;
import purchase.AcknowledgeRequest;
import purchase.SkuQuery;
import support.FlowParams;

public class StoreClient {
    /** Products the store reports as bought; empty unless a test records one. */
    private static final ArrayList<String> bought = new ArrayList<>();

    public final Context context;
    public final PurchasesListener listener;

    public StoreClient(PendingPurchasesConfig config, Context context, PurchasesListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public StoreClient(PendingPurchasesConfig config, Context context) {
        this(config, context, null);
    }

    /** For tests only: the store reports productId as bought from now on. */
    public static void recordPurchase(String productId) {
        bought.add(productId);
    }

    public static void clearPurchases() {
        bought.clear();
    }

    public void startConnection(PurchaseFlowListener setupListener) {
        // Reports OK at once on the calling thread; Play Billing binds to the store service and
        // reports setup later through its listener.
        setupListener.querySkuDetails(new StoreResult(0));
    }

    public void querySkus(SkuQuery query, PurchaseFlowListener detailsListener) {
        ArrayList<SkuDetails> details = new ArrayList<>();
        for (Object sku : query.skuList) {
            // Only productId and type are set; the store's details also carry price, title and
            // description.
            details.add(new SkuDetails(json("productId", sku, "type", query.skuType)));
        }
        detailsListener.onSkuDetails(new StoreResult(0), details);
    }

    public void queryHistory(DbHelper historyListener) {
        ArrayList<PurchaseHistoryRecord> records = new ArrayList<>();
        for (String id : bought) {
            records.add(new PurchaseHistoryRecord(json("productId", id, "purchaseToken", "token." + id)));
        }
        historyListener.onPurchaseHistoryResponse(new StoreResult(0), records);
    }

    /** No payment can be taken here: the flow ends with what was bought (nothing) or as cancelled. */
    public StoreResult launchPurchase(Activity activity, FlowParams params) {
        ArrayList<Purchase> purchases = new ArrayList<>();
        for (Object sku : params.skus) {
            String id = ((SkuDetails) sku).b.optString("productId");
            if (bought.contains(id)) {
                JSONObject data = json("productId", id, "purchaseToken", "token." + id);
                purchases.add(new Purchase(data));
            }
        }
        StoreResult result = new StoreResult(purchases.isEmpty() ? 1 /* user cancelled */ : 0);
        // The listener runs before launchPurchase returns; Play Billing shows its purchase screen
        // and reports the outcome later.
        listener.onPurchasesUpdated(result, purchases.isEmpty() ? null : purchases);
        return result;
    }

    public void acknowledge(AcknowledgeRequest request, PurchaseFlowListener ackListener) {
        String id = request.purchaseToken.startsWith("token.") ? request.purchaseToken.substring(6) : "";
        ackListener.saveActivation(new StoreResult(bought.contains(id) ? 0 : 8 /* item not owned */));
    }

    public void provision(PurchaseFlowListener provisionListener) {
    }

    private static JSONObject json(String k1, Object v1, String k2, Object v2) {
        try {
            return new JSONObject().put(k1, v1).put(k2, v2);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
