// Stand-in for Google Play Billing's Purchase: one purchase as the store reports it, its JSON in c.
package com.android.billingclient.api;

import org.json.JSONObject;

public final class Purchase {
    public final JSONObject c;

    public Purchase(JSONObject json) {
        c = json;
    }
}
