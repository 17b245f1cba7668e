// Stand-in for Google Play Billing's PendingPurchasesParams.
package config;

public final class PendingPurchasesConfig {
    public PendingPurchasesConfig(int unused) {
    }
}
