/*
 * Closes an overlay dialog that was added to the menu fragment's root layout. It removes the
 * holder's root view, clears the fragment's isTransitioning flag so another dialog can open, and
 * plays the click sound.
 */
package app.menu.listeners;

import android.view.View;

import app.ads.SoundPlayer;

import databinding.MenuDialogViews;

import net.ixrovio.loto.menu.MenuFragment;

public final class DialogButtonListener implements View.OnClickListener {

    public final int action;
    public final MenuFragment fragment;
    public final MenuDialogViews holder;

    public DialogButtonListener(MenuFragment fragment, MenuDialogViews holder, int action) {
        this.action = action;
        this.fragment = fragment;

        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // DialogClickHandler uses action 0 for the close button and 1 for a join button without a
        // web link; both branches do the same work, and only the order of the sound and the flag
        // reset differs.
        switch (action) {
            case 0:
                fragment.binding.root.removeView(holder.root);

                SoundPlayer.getInstance().playClickSound();

                fragment.isTransitioning = false;
                return;
            default:
                fragment.binding.root.removeView(holder.root);

                fragment.isTransitioning = false;

                SoundPlayer.getInstance().playClickSound();
        }
    }
}
