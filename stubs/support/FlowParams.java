// Stand-in for Google Play Billing's BillingFlowParams: the products one purchase flow offers.
package support;

import java.util.ArrayList;

public final class FlowParams {
    public final ArrayList skus;

    public FlowParams(ArrayList skus) {
        this.skus = skus;
    }
}
