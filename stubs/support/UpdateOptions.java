// Stand-in for Google Play Billing's BillingFlowParams.SubscriptionUpdateParams (unused for one-time products).
package support;

public final class UpdateOptions {
    public boolean enabled;
}
