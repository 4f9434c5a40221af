package app.ads;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public final class RewardLoadCallback extends RewardedAdLoadCallback {
    public final AdManager manager;

    public RewardLoadCallback(AdManager adManager) {
        this.manager = adManager;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.i("RewardAd", loadAdError.getMessage());
        // Failure clears the ad and the loading flag so a later loadReward can try again.
        this.manager.rewardedAd = null;
        this.manager.rewardLoading = false;
        this.manager.rewardedLiveData.setValue(false);
    }

    @Override
    public void onAdLoaded(RewardedAd rewardedAd) {
        this.manager.rewardedAd = rewardedAd;
        this.manager.rewardLoading = false;
        // Starts the 15 000 ms window checked in loadReward.
        this.manager.lastRewardLoad = System.currentTimeMillis();
        this.manager.rewardedLiveData.setValue(true);
        Log.i("RewardAd", "onAdLoaded");
    }
}
