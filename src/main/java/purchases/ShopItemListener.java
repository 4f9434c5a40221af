package purchases;

import android.view.View;

import androidx.lifecycle.Observer;

import java.util.ArrayList;

import app.ads.SoundPlayer;
import app.ads.ViewIds;
import net.ixrovio.loto.IAP;
import net.ixrovio.loto.MainActivity;
import net.ixrovio.loto.shop.ShopFragment;

/**
 * The shop's listener; kind selects what it does: 0 shows the products of BillingManager.lastValues
 * (it is also the adapter's listener, through which a tap finds the shop), 1 shows
 * BillingManager.loadingState, 2 (close) goes back to the menu.
 */
public final class ShopItemListener implements Observer, View.OnClickListener {
    public final ShopFragment fragment;
    public final int kind;

    public ShopItemListener(ShopFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        if (kind == 0) {
            fragment.showProducts((ArrayList<IAP>) value);
        } else {
            fragment.showLoading(Boolean.TRUE.equals(value));
        }
    }

    @Override
    public void onClick(View view) {
        SoundPlayer.getInstance().playClickSound();
        ((MainActivity) fragment.getActivity()).navigateTo(ViewIds.action_global_menu);
    }
}
