// Stand-in for the Google Mobile Ads SDK's AdLoadCallback (com.google.android.gms.ads), which no
// registry here serves: the base of the ad load callbacks, told the outcome of a load. Answer is the
// stand-in's load: on the main thread, the ad, or a failure when the ad unit id is empty.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdLoaded(AdT ad) {
    }

    public static final class Answer<AdT> implements Runnable {
        private final String adUnitId;
        private final AdLoadCallback<AdT> loadCallback;
        private final AdT ad;

        public Answer(String adUnitId, AdLoadCallback<AdT> loadCallback, AdT ad) {
            this.adUnitId = adUnitId;
            this.loadCallback = loadCallback;
            this.ad = ad;
        }

        @Override
        public void run() {
            if (adUnitId == null || adUnitId.isEmpty()) {
                loadCallback.onAdFailedToLoad(new LoadAdError("Invalid ad unit id."));
            } else {
                loadCallback.onAdLoaded(ad);
            }
        }
    }
}
