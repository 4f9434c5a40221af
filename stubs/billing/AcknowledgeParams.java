// Stand-in for the Play billing client's acknowledgement settings (no registry serves the billing
// client): the token of the purchase to acknowledge.
package billing;

public final class AcknowledgeParams {
    public String purchaseToken;
}
