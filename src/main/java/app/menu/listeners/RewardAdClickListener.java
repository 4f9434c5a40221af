/*
 * Handles the reward ad dialog's two buttons. Action 0 closes the dialog; any other action also
 * hides the gift button and tries to show the rewarded ad held by AdManager. Both paths remove the
 * dialog from the given layout and clear the fragment's isTransitioning flag, so MenuClickListener
 * can open the dialog again. When the ad cannot be shown, rewardLoading is reset and false is
 * posted to rewardedLiveData.
 */
package app.menu.listeners;

import android.util.Log;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.ads.rewarded.ServerSideVerificationOptions;

import app.ads.AdManager;
import app.ads.RewardedFullScreenCallback;
import app.ads.SoundPlayer;

import callbacks.RewardCallback;

import databinding.MenuDialogViews;

import net.ixrovio.loto.App;
import net.ixrovio.loto.menu.MenuFragment;

public final class RewardAdClickListener implements View.OnClickListener {

    public final int action;
    public final MenuFragment fragment;
    public final ConstraintLayout layout;
    public final MenuDialogViews holder;

    public RewardAdClickListener(MenuFragment fragment, ConstraintLayout layout, MenuDialogViews holder, int action) {
        this.action = action;
        this.fragment = fragment;

        this.layout = layout;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                layout.removeView(holder.root);

                fragment.isTransitioning = false;

                SoundPlayer.getInstance().playClickSound();
                return;
            default:
                SoundPlayer.getInstance().playClickSound();

                // The gift button is hidden and its shake callbacks are cancelled before the ad
                // attempt, whatever the outcome.
                fragment.handler.removeCallbacksAndMessages(null);

                fragment.binding.giftButton.clearAnimation();
                fragment.binding.giftButton.setVisibility(View.GONE);

                layout.removeView(holder.root);

                fragment.isTransitioning = false;

                AdManager instance = AdManager.getInstance();
                FragmentActivity activity = fragment.getActivity();

                // The ad is skipped, with rewardLoading reset and false posted, when
                // interstitialFlag is false, the activity is missing or finishing, or no ad is
                // loaded. A show already in progress (rewardLoading true) is ignored.
                if (!instance.interstitialFlag || activity == null || activity.isFinishing()) {
                    instance.rewardLoading = false;

                    Log.d("TAG", "Activity not active");
                    instance.rewardedLiveData.setValue(false);
                } else if (instance.rewardedAd == null) {
                    Log.d("TAG", "The rewarded ad wasn't ready yet.");

                    instance.rewardLoading = false;

                    instance.rewardedLiveData.setValue(false);
                } else if (!instance.rewardLoading) {
                    instance.rewardLoading = true;

                    // Server-side verification uses androidId, or "1" when it is null, as the user
                    // id, and the saved name, or "1" when none is saved, as the custom data.
                    String userId = App.androidId;

                    if (userId == null) {
                        userId = "1";
                    }

                    String customData = "1";

                    String name = App.prefs.getString("name", "");

                    if (!name.isEmpty()) {
                        customData = name;
                    }

                    ServerSideVerificationOptions ssvOptions = new ServerSideVerificationOptions.Builder()
                            .setUserId(userId)
                            .setCustomData(customData)
                            .build();

                    // The verification options and the full-screen callback are attached before
                    // show() is called.
                    instance.rewardedAd.setServerSideVerificationOptions(ssvOptions);
                    instance.rewardedAd.setFullScreenContentCallback(new RewardedFullScreenCallback(instance, activity));
                    instance.rewardedAd.show(activity, new RewardCallback(7));
                }
        }
    }
}
