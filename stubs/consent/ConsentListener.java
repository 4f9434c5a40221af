// Stand-in for the consent SDK's "form dismissed" listener (no registry serves the consent SDK):
// told when the consent form is done, with null or the error that ended it.
package consent;

public interface ConsentListener {
    void onConsentInfoUpdated(ConsentError error);
}
