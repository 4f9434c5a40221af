// Stand-in for the Google Mobile Ads SDK's RewardItem (com.google.android.gms.ads.rewarded), which
// no registry here serves: the type and amount of an earned reward.
package com.google.android.gms.ads.rewarded;

public class RewardItem {
    private final String type;
    private final int amount;

    public RewardItem(String type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public String getType() {
        return type;
    }

    public int getAmount() {
        return amount;
    }
}
