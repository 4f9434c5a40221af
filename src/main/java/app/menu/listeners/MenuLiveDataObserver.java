/*
 * Forwards LiveData values to the menu fragment, with kind choosing how each value is cast and
 * applied. Kind 0 is the coin balance, 1 is promo Data, 2 is the player name, and any other value
 * is the gift-button flag. Every kind except 0 checks that the fragment's binding exists before
 * touching views, so updates after the view is destroyed are dropped.
 */
package app.menu.listeners;

import android.view.View;

import androidx.lifecycle.Observer;

import app.ads.StringIds;

import net.ixrovio.loto.Data;
import net.ixrovio.loto.menu.MenuFragment;

public final class MenuLiveDataObserver implements Observer {

    public final int kind;
    public final MenuFragment fragment;

    public MenuLiveDataObserver(MenuFragment fragment, int kind) {
        this.kind = kind;

        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        switch (kind) {
            case 0:
                Long coins = (Long) o;

                fragment.updateCoinCount(coins);
                return;
            case 1:
                Data data = (Data) o;

                // The promo button is shown only for data with a link, which keeps the link
                // non-null for DialogClickHandler action 1.
                if (fragment.binding != null && data.link != null) {
                    fragment.binding.momoButton.setVisibility(View.VISIBLE);

                    fragment.binding.momoButton.setOnClickListener(new DialogClickHandler(fragment, data, 1));
                }
                return;
            case 2:
                String name = (String) o;

                // A null name and an empty name both fall back to the player string.
                if (name == null) {
                    name = fragment.getString(StringIds.player);
                } else if (name.isEmpty()) {
                    name = fragment.getString(StringIds.player);
                }

                if (fragment.binding != null) {
                    fragment.binding.nameText.setText(name);
                }
                return;
            default:
                Boolean canShake = (Boolean) o;

                if (fragment.binding != null) {
                    // shakeRequested takes the raw value, even null. Only true shows the gift
                    // button, wires it to the ad dialog and starts the shake; false or null
                    // cancels the handler's callbacks, stops the animation and hides the button.
                    fragment.shakeRequested = canShake;

                    if (canShake != null && canShake) {
                        fragment.binding.giftButton.setVisibility(View.VISIBLE);

                        fragment.binding.giftButton.setOnClickListener(new MenuClickListener(fragment, 9));

                        fragment.playShakeAnimation();
                    } else {
                        fragment.handler.removeCallbacksAndMessages(null);

                        fragment.binding.giftButton.clearAnimation();
                        fragment.binding.giftButton.setVisibility(View.GONE);
                    }
                }
        }
    }
}
