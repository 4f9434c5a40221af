/*
 * Receives the result of an interstitial load started by AdManager, stores it in the manager's
 * fields and posts to interstitialLiveData: true on success, null on failure.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final AdManager manager;

    public InterstitialLoadCallback(AdManager adManager) {
        this.manager = adManager;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.i("InterAd", loadAdError.getMessage());
        this.manager.interstitialAd = null;
        // Clearing interLoading lets the next loadInterstitial try again; lastInterLoad is left
        // unchanged, so the 60-second rule still counts from the last success.
        this.manager.interLoading = false;
        this.manager.interstitialLiveData.setValue(null);
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        this.manager.interstitialAd = interstitialAd;
        this.manager.interLoading = false;
        // Recorded only on success, so the next load waits 60 s from here, and it is also blocked
        // until FullScreenCallback empties the slot.
        this.manager.lastInterLoad = System.currentTimeMillis();
        this.manager.interstitialLiveData.setValue(true);
        Log.i("InterAd", "onAdLoaded");
        // The full-screen callback is attached here, so each loaded ad reports its dismissal to
        // the same manager.
        this.manager.interstitialAd.setFullScreenContentCallback(new FullScreenCallback(this));
    }
}
