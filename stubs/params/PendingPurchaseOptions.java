// Stand-in for the Play billing client's pending purchases settings (no registry serves the billing
// client). kind is the settings the app asks for; the stand-in store lets every one-time product
// purchase be pending.
package params;

public final class PendingPurchaseOptions {
    public final int kind;

    public PendingPurchaseOptions(int kind) {
        this.kind = kind;
    }
}
