// Stand-in for the consent SDK's form error (no registry serves the consent SDK): a code and a
// message, as the app's consent listeners log them.
package consent;

public final class ConsentError {
    public final int code;
    public final String message;

    public ConsentError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
