/*
 * Shows the settings layout and acts as the click listener for its one button, btn_menu, which
 * plays the click sound and then navigates to the menu.
 */
package net.ixrovio.loto.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.ads.LayoutIds;
import app.ads.SoundPlayer;
import app.ads.ViewIds;

import net.ixrovio.loto.MainActivity;

/**
 * The settings screen: a title and a button back to the menu.
 */
public class SettingsFragment extends Fragment implements View.OnClickListener {

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View root = layoutInflater.inflate(LayoutIds.fragment_settings, viewGroup, false);
        root.findViewById(ViewIds.btn_menu).setOnClickListener(this);
        return root;
    }

    @Override
    public final void onClick(View view) {
        // A click that arrives after the fragment has left its activity is ignored, because the
        // cast and the navigation below both need that activity.
        if (getActivity() == null) {
            return;
        }
        SoundPlayer.getInstance().playClickSound();
        ((MainActivity) getActivity()).navigateTo(ViewIds.action_global_menu);
    }
}
