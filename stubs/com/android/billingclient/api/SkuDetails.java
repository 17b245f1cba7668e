// Stand-in for Google Play Billing's SkuDetails: one product offered by the store, its JSON in b.
package com.android.billingclient.api;

import org.json.JSONObject;

public final class SkuDetails {
    public final JSONObject b;

    public SkuDetails(JSONObject json) {
        b = json;
    }
}
