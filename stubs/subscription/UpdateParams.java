// Stand-in for the Play billing client's subscription replacement settings of a purchase flow (no
// registry serves the billing client); the shop sells no subscriptions, so none is replaced.
package subscription;

public final class UpdateParams {
    public String oldPurchaseToken;
    public int replacementMode;
    public String originalTransactionId;
}
