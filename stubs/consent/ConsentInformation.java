// Stand-in for the consent SDK's consent information and its consent form (no registry serves the
// consent SDK). It keeps the app's consent status: unknown until an update, then "not required",
// since this stand-in has no consent form to show. Ads may be requested once no consent is
// required, and loading the form when none is required reports it done at once, without error.
package consent;

import android.app.Activity;
import android.content.Context;

public final class ConsentInformation {
    public static final int UNKNOWN = 0;
    public static final int NOT_REQUIRED = 1;

    public static ConsentInformation instance;

    public int status = UNKNOWN;

    /**
     * The one consent information of the app.
     */
    public static ConsentInformation getInstance(Context context) {
        if (instance == null) {
            instance = new ConsentInformation();
        }
        return instance;
    }

    public boolean canRequestAds() {
        return status == NOT_REQUIRED;
    }

    /**
     * The update finds that no consent is required and reports success.
     */
    public void requestConsentInfoUpdate(Activity activity, ConsentRequest request,
            InfoUpdateSuccessListener successListener, InfoUpdateFailureListener failureListener) {
        status = NOT_REQUIRED;
        successListener.onConsentInfoUpdateSuccess();
    }

    /**
     * No form is required, so the listener is told at once that the form is done, without error.
     */
    public void loadAndShowConsentFormIfRequired(Activity activity, ConsentListener listener) {
        listener.onConsentInfoUpdated(null);
    }
}
