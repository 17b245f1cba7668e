// Stand-in for Google Play Billing's PurchaseHistoryRecord: one past purchase, its JSON in c.
package com.android.billingclient.api;

import org.json.JSONObject;

public final class PurchaseHistoryRecord {
    public final JSONObject c;

    public PurchaseHistoryRecord(JSONObject json) {
        c = json;
    }
}
