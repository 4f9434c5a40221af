// Stand-in for the Google Mobile Ads SDK's RewardedAd (com.google.android.gms.ads.rewarded), which
// no registry here serves: a load answers on the main thread with an ad, or fails when the ad unit
// id is empty; show reports the ad shown, the reward earned (REWARD_TYPE, REWARD_AMOUNT) and the ad
// dismissed. An ad shows once; a second show fails.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd {
    /**
     * The reward that every ad of the stand-in grants once watched.
     */
    public static final String REWARD_TYPE = "coins";
    public static final int REWARD_AMOUNT = 50;

    private ServerSideVerificationOptions serverSideVerificationOptions;
    private FullScreenContentCallback fullScreenContentCallback;
    private boolean shown;

    public static void load(Context context, String adUnitId, AdRequest adRequest, RewardedAdLoadCallback loadCallback) {
        new Handler(Looper.getMainLooper()).post(new AdLoadCallback.Answer<>(adUnitId, loadCallback, new RewardedAd()));
    }

    public void setServerSideVerificationOptions(ServerSideVerificationOptions serverSideVerificationOptions) {
        this.serverSideVerificationOptions = serverSideVerificationOptions;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback fullScreenContentCallback) {
        this.fullScreenContentCallback = fullScreenContentCallback;
    }

    public void show(Activity activity, OnUserEarnedRewardListener rewardListener) {
        if (shown) {
            if (fullScreenContentCallback != null) {
                fullScreenContentCallback.onAdFailedToShowFullScreenContent(new AdError("The ad has already been shown."));
            }
            return;
        }
        shown = true;
        if (fullScreenContentCallback != null) {
            fullScreenContentCallback.onAdShowedFullScreenContent();
        }
        rewardListener.onUserEarnedReward(new RewardItem(REWARD_TYPE, REWARD_AMOUNT));
        if (fullScreenContentCallback != null) {
            fullScreenContentCallback.onAdDismissedFullScreenContent();
        }
    }
}
