// Stand-in for Google Play Billing's BillingFlowParams.Builder.
package purchase;

import java.util.ArrayList;

import support.FlowParams;
import support.UpdateOptions;

public final class FlowParamsBuilder {
    public UpdateOptions updateOptions;
    public ArrayList skus;

    public FlowParams build() {
        if (skus == null || skus.isEmpty() || skus.contains(null)) {
            throw new IllegalArgumentException("SkuDetails must be provided.");
        }
        // updateOptions is dropped here, whereas Billing's build keeps it.
        return new FlowParams(skus);
    }
}
