/*
 * Clears the menu fragment's isTransitioning flag when the name bottom sheet closes, then, if the
 * fragment is still attached, has MainActivity hide the system bars again.
 */
package app.menu.listeners;

import android.content.DialogInterface;

import net.ixrovio.loto.MainActivity;
import net.ixrovio.loto.menu.MenuFragment;

public final class MenuDismissListener implements DialogInterface.OnDismissListener {

    public final MenuFragment fragment;

    public MenuDismissListener(MenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        fragment.isTransitioning = false;

        if (fragment.getActivity() != null)
            ((MainActivity) fragment.getActivity()).hideSystemBars();
    }
}
