// Stand-in for the Play billing client's acknowledgement listener (no registry serves the billing
// client): gets the store's answer to acknowledgePurchase.
package billing;

public interface ConsumeResponseListener {
    void onConsumeResponse(PurchaseResult result);
}
