// Stand-in for the Google Mobile Ads SDK's InterstitialAd (com.google.android.gms.ads.interstitial),
// which no registry here serves: a load answers on the main thread with an ad, or fails when the
// ad unit id is empty.
package com.google.android.gms.ads.interstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public class InterstitialAd {
    private FullScreenContentCallback fullScreenContentCallback;

    public static void load(Context context, String adUnitId, AdRequest adRequest, InterstitialAdLoadCallback loadCallback) {
        new Handler(Looper.getMainLooper()).post(new Load(adUnitId, loadCallback));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback fullScreenContentCallback) {
        this.fullScreenContentCallback = fullScreenContentCallback;
    }

    private static final class Load implements Runnable {
        private final String adUnitId;
        private final InterstitialAdLoadCallback loadCallback;

        Load(String adUnitId, InterstitialAdLoadCallback loadCallback) {
            this.adUnitId = adUnitId;
            this.loadCallback = loadCallback;
        }

        @Override
        public void run() {
            if (adUnitId == null || adUnitId.isEmpty()) {
                loadCallback.onAdFailedToLoad(new LoadAdError("Invalid ad unit id."));
            } else {
                loadCallback.onAdLoaded(new InterstitialAd());
            }
        }
    }
}
