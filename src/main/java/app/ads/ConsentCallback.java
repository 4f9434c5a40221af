/*
 * Handles a consent-information update for MainActivity: it hides the system bars again, logs any
 * error, and starts ad initialisation on a background thread once ads may be requested.
 */
package app.ads;

import android.util.Log;

import consent.ConsentError;
import consent.ConsentListener;
import net.ixrovio.loto.MainActivity;

public final class ConsentCallback implements ConsentListener {
    public final MainActivity activity;

    public ConsentCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onConsentInfoUpdated(ConsentError error) {
        this.activity.hideSystemBars();
        if (error != null) {
            Log.w("TAG", error.code + ": " + error.message);
        }
        // Ads are initialised only once, and only when consent allows it.
        if (this.activity.consentInformation.canRequestAds() && !this.activity.adShown.getAndSet(true)) {
            new Thread(new InitTask(this.activity, 0)).start();
        }
    }
}
