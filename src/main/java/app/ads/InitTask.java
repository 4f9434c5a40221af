/*
 * Starts ads in two steps chosen by kind. Kind 0 runs on the background thread started by
 * ConsentCallback, and it posts kind 1 to the UI thread, which asks AdManager to load both ads.
 */
package app.ads;

import com.google.android.gms.ads.MobileAds;

import net.ixrovio.loto.MainActivity;

public final class InitTask implements Runnable {
    public final int kind;
    public final MainActivity activity;

    public InitTask(MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        MainActivity mainActivity = this.activity;
        // Kind 0 initialises the ads SDK, then loads the ads on the UI thread.
        switch (this.kind) {
            case 0:
            MobileAds.initialize(mainActivity, new AdsInitListener());
            // The loads run on the UI thread because AdManager calls LiveData.setValue, which must
            // run on the main thread.
            mainActivity.runOnUiThread(new InitTask(mainActivity, 1));
            return;
            default:
                AdManager.getInstance().loadInterstitial(mainActivity);
                AdManager.getInstance().loadReward(mainActivity);
                return;
        }
    }
}
