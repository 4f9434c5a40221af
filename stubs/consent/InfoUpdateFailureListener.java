// Stand-in for the consent SDK's "consent info update failed" listener (no registry serves the
// consent SDK).
package consent;

public interface InfoUpdateFailureListener {
    void onConsentInfoUpdateFailure(ConsentError error);
}
