/*
 * Receives the result of a consent information update and hands it back to the activity. A failure
 * notifies the activity before logging the error code and message. A success builds a
 * ConsentCallback and, when ads can already be requested, calls it at once with null; otherwise it
 * passes the callback on to load and show the consent form if required.
 */
package app.ads;

import android.util.Log;

import consent.ConsentInformation;

import consent.ConsentError;
import consent.InfoUpdateFailureListener;
import consent.InfoUpdateSuccessListener;

import net.ixrovio.loto.MainActivity;

public final class ConsentUpdateListener implements InfoUpdateSuccessListener, InfoUpdateFailureListener {
    public final MainActivity activity;
    public ConsentUpdateListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConsentInfoUpdateFailure(ConsentError formError) {
        activity.onConsentError();
        Log.w("TAG", formError.code + ": " + formError.message);
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        ConsentCallback listener = new ConsentCallback(activity);
        if (ConsentInformation.getInstance(activity).canRequestAds()) {
            listener.onConsentInfoUpdated(null);
        } else {
            // Load the consent form and show it if required
            // The same listener gets the loaded-form and load-failure callbacks.
            ConsentInformation.getInstance(activity).loadAndShowConsentFormIfRequired(activity, listener);
        }
    }
}
