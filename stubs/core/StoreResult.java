// Stand-in for Google Play Billing's BillingResult: the store's response code (0 = OK).
package core;

public final class StoreResult {
    public final int responseCode;

    public StoreResult(int responseCode) {
        this.responseCode = responseCode;
    }
}
