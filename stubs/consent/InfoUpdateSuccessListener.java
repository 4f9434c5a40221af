// Stand-in for the consent SDK's "consent info updated" listener (no registry serves the consent
// SDK).
package consent;

public interface InfoUpdateSuccessListener {
    void onConsentInfoUpdateSuccess();
}
