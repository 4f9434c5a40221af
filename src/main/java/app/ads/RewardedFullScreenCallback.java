package app.ads;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * The rewarded ad's own full-screen callback: once the ad is gone (dismissed or failed to show),
 * it is cleared and the next one is loaded.
 */
public final class RewardedFullScreenCallback extends FullScreenContentCallback {
    public final AdManager manager;
    public final Activity activity;

    public RewardedFullScreenCallback(AdManager adManager, Activity activity) {
        this.manager = adManager;
        this.activity = activity;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        Log.d("TAG", "The rewarded ad was dismissed.");
        this.manager.rewardedAd = null;
        this.manager.rewardLoading = false;
        this.manager.loadReward(this.activity);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        Log.d("TAG", "The rewarded ad failed to show.");
        this.manager.rewardedAd = null;
        this.manager.rewardLoading = false;
        this.manager.loadReward(this.activity);
    }
}
