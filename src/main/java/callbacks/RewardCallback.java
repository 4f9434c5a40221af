package callbacks;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import net.ixrovio.loto.App;

/**
 * The rewarded ad's earned-reward listener: the reward's amount is added to the coins.
 */
public final class RewardCallback implements OnUserEarnedRewardListener {
    public final int kind;

    public RewardCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        App.setCoin(App.getCoin() + rewardItem.getAmount());
    }
}
