// Stand-in for the Play billing client's fixed results (no registry serves the billing client).
package billing;

public final class StandardResults {
    public static final PurchaseResult OK = new PurchaseResult(0, "");
    public static final PurchaseResult USER_CANCELED = new PurchaseResult(1, "The user cancelled the purchase.");
    public static final PurchaseResult CLIENT_NOT_READY = new PurchaseResult(-1, "The billing client is not connected.");
    public static final PurchaseResult SERVICE_DISCONNECTED = new PurchaseResult(-1, "The billing service stopped.");
    public static final PurchaseResult SERVICE_TIMEOUT = new PurchaseResult(-3, "The store did not answer in time.");
    public static final PurchaseResult INVALID_PRODUCT_TYPE = new PurchaseResult(5, "Invalid product type.");
    public static final PurchaseResult ITEM_NOT_OWNED = new PurchaseResult(8, "No purchase with this token waits for acknowledgement.");
}
