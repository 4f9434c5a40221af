// Stand-in for the Play billing client's result of a call (no registry serves the billing client):
// a response code (0 ok, 1 cancelled by the user, 5 developer error, 7 already owned, 8 not owned,
// -1 not connected, -3 timed out) and a message.
package billing;

public final class PurchaseResult {
    public final int code;
    public final String message;

    public PurchaseResult(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
