// Stand-in for the Play billing client's connection listener (no registry serves the billing
// client): told once startConnection has connected, or why it could not.
package billing;

public interface BillingSetupListener {
    void onBillingSetupFinished(PurchaseResult result);
}
