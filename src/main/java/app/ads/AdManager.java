/*
 * Holds the app's single interstitial ad and single rewarded ad, starts their loads through the
 * ads SDK and publishes their state in two LiveData fields. A load starts only when no load is in
 * flight, no ad is already held, App.loadData() supplies a non-empty ad unit id and enough time
 * has passed since the last load. Interstitial loads are also skipped when the "vip" preference is
 * set. InterstitialLoadCallback then fills interstitialAd, clears interLoading and posts to
 * interstitialLiveData, and FullScreenCallback empties the slot again once the ad is dismissed or
 * fails to show.
 */
package app.ads;

import android.app.Activity;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

import net.ixrovio.loto.App;
import net.ixrovio.loto.Data;

public final class AdManager {
    /**
     * Created lazily by getInstance without synchronisation; the shown callers reach it from the
     * UI thread.
     */
    public static AdManager instance;
    public InterstitialAd interstitialAd;
    public boolean interstitialFlag;
    public RewardedAd rewardedAd;
    public final MutableLiveData rewardedLiveData = new MutableLiveData();
    public final MutableLiveData interstitialLiveData = new MutableLiveData();
    public boolean rewardLoading = false;
    public boolean interLoading = false;
    public long lastRewardLoad = 0;
    /**
     * Wall-clock milliseconds of the last successful interstitial load, set by
     * InterstitialLoadCallback; the initial 0 lets the first call pass the interval check.
     */
    public long lastInterLoad = 0;

    public AdManager() {
    }

    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public void loadInterstitial(Activity activity) {
        // Example: after a load at 1,000,000 ms, a call at 1,030,000 ms gives 30,000 < 60,000 and
        // is ignored; calls from 1,060,000 ms on may load again.
        if (!this.interLoading && this.interstitialAd == null && System.currentTimeMillis() - this.lastInterLoad >= 60000) {
            if (App.prefs.getBoolean("vip", false)) {
                return;
            }
            Data data = App.loadData();
            String interId = data.interId;
            // A null id is skipped just like an empty one, with nothing posted.
            if (interId != null) {
                if (interId.isEmpty()) {
                    return;
                }
                Log.i("InterAd", "loadAd");
                // Set before the asynchronous load so repeated calls are ignored until the
                // callback clears it on success or failure.
                this.interLoading = true;
                InterstitialAd.load(activity, data.interId, new AdRequest.Builder().build(), new InterstitialLoadCallback(this));
            }
        }
    }

    public void loadReward(Activity activity) {
        if (this.rewardedAd != null) {
            // With an ad already held, true is posted only if nothing was posted before; an
            // existing true or false is left unchanged.
            if (this.rewardedLiveData.getValue() == null) {
                this.rewardedLiveData.setValue(true);
                this.rewardLoading = false;
                return;
            }
            return;
        }
        Data data = App.loadData();
        String rewardId = data.rewardId;
        if (rewardId == null || rewardId.isEmpty()) {
            this.rewardedLiveData.setValue(false);
            this.rewardLoading = false;
            return;
        }
        if (this.rewardLoading) {
            return;
        }
        // The reward path requires a live activity and 15 seconds between loads; each refusal
        // posts false so observers stop waiting.
        if (activity == null || activity.isFinishing() || System.currentTimeMillis() - this.lastRewardLoad < 15000) {
            this.rewardedLiveData.setValue(false);
            this.rewardLoading = false;
            return;
        }
        Log.v("loadRewardAd", "loading2");
        if (rewardId == null || rewardId.isEmpty()) {
            this.rewardedLiveData.setValue(false);
            this.rewardLoading = false;
            return;
        }
        // Marks the load as in flight before the request, so overlapping calls return early at the
        // rewardLoading check.
        this.rewardLoading = true;
        if (this.rewardedAd == null) {
            Log.v("loadRewardedAd", "adId " + rewardId);
            Log.v("adId", rewardId);
            RewardedAd.load(activity, rewardId, new AdRequest.Builder().build(), new RewardLoadCallback(this));
        }
    }
}
