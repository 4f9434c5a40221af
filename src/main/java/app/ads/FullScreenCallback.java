/*
 * Full-screen event callback attached to each loaded interstitial, which reports back to the
 * AdManager reached through the load callback. Dismissal and failure to show both empty the ad
 * slot and post null; showing posts false; clicks are counted in a shared EventCounter.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import stats.EventCounter;

public final class FullScreenCallback extends FullScreenContentCallback {
    public final InterstitialLoadCallback loadCallback;

    public FullScreenCallback(InterstitialLoadCallback interstitialLoadCallback) {
        this.loadCallback = interstitialLoadCallback;
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        // The counter is created lazily on the first click, then incremented.
        if (EventCounter.instance == null) {
            EventCounter.instance = new EventCounter(6);
        }
        EventCounter.instance.add(1);
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Clearing the slot lets the next loadInterstitial pass its null check; it happens before
        // the post so observers reacting to null already see an empty slot.
        this.loadCallback.manager.interstitialAd = null;
        Log.d("TAG", "The ad was dismissed.");
        this.loadCallback.manager.interstitialLiveData.setValue(null);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        this.loadCallback.manager.interstitialAd = null;
        Log.d("TAG", "The ad failed to show.");
        this.loadCallback.manager.interstitialLiveData.setValue(null);
    }

    @Override
    public void onAdShowedFullScreenContent() {
        Log.d("TAG", "The ad was shown.");
        this.loadCallback.manager.interstitialLiveData.setValue(false);
    }
}
