// Stand-in for Google Play Billing's AcknowledgePurchaseParams.
package purchase;

/**
 * The token is never checked here, while Billing's builder throws when it is unset.
 */
public final class AcknowledgeRequest {
    public String purchaseToken;
}
