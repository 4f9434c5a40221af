/*
 * Dispatches the main menu's buttons to one MenuFragment by action code. Selector buttons call the
 * fragment's room, player and board setters. Other codes toggle sound, navigate to the shop,
 * settings or a game, exit the app, open the name bottom sheet, or open the in-layout reward ad
 * dialog. Two fragment flags stop repeated taps: isAnimating guards navigation and exit, and
 * isTransitioning guards the two dialogs, which MenuDismissListener or RewardAdClickListener clear
 * when a dialog closes. Starting a game takes the room's cost from the coin balance before
 * navigating.
 */
package app.menu.listeners;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import app.ads.AnimRes;
import app.ads.DrawableIds;
import app.ads.LayoutIds;
import app.ads.SoundPlayer;
import app.ads.StringIds;
import app.ads.StyleIds;
import app.ads.ViewIds;

import util.ViewUtils;

import databinding.MenuDialogViews;

import com.google.android.material.R;

import dialogs.NameDialogBinding;

import androidx.navigation.NavController;

import net.ixrovio.loto.App;
import net.ixrovio.loto.MainActivity;
import net.ixrovio.loto.menu.MenuFragment;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class MenuClickListener implements View.OnClickListener {

    public final int action;
    public final MenuFragment fragment;

    public MenuClickListener(MenuFragment fragment, int action) {
        this.action = action;

        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Codes 0 and 13 to 16, plus the default, pick a room; 7, 8 and 10 pick 2, 3 or 4 players;
        // 11 and 12 pick 2 or 1 boards; 1 toggles sound; 2 opens the shop, 3 settings, 4 exits, 5
        // the name dialog, 6 the game, and 9 the reward ad dialog.
        switch (action) {
            case 0:
                // A room value is its coin cost, checked in case 6. Codes 13 to 16 and the default
                // pick 0, 10, 100, 1000 and 10000, so code 0 picks the top room at 100000.
                fragment.setRoom(100000, true);
                return;
            case 1:
                // The new value is the inverse of App.getSound(). It is written with apply(),
                // which stores it asynchronously, and the click plays only when sound has just
                // been turned on; turning it off stays silent.
                boolean soundEnabled = !App.getSound();

                App.prefs.edit()
                        .putBoolean("sound", soundEnabled)
                        .apply();

                fragment.binding.soundButton.setImageResource(soundEnabled ? DrawableIds.ic_sound_off : DrawableIds.ic_sound_on);

                if (soundEnabled)
                    SoundPlayer.getInstance().playClickSound();
                return;
            case 2:
                if (fragment.isAnimating || fragment.getActivity() == null) {
                    return;
                }

                // Set before navigating so repeated taps during the transition return early.
                fragment.isAnimating = true;

                SoundPlayer.getInstance().playClickSound();

                ((MainActivity) fragment.getActivity()).navigateTo(ViewIds.action_global_shop);
                return;
            case 3:
                if (fragment.isAnimating || fragment.getActivity() == null) {
                    return;
                }

                fragment.isAnimating = true;

                SoundPlayer.getInstance().playClickSound();

                ((MainActivity) fragment.getActivity()).navigateTo(ViewIds.action_global_settings);
                return;
            case 4:
                if (fragment.isAnimating || fragment.getActivity() == null) {
                    return;
                }

                fragment.isAnimating = true;

                SoundPlayer.getInstance().playClickSound();

                // finishAffinity finishes this activity and the activities below it in the same
                // task, closing the app's screens.
                fragment.getActivity().finishAffinity();
                return;
            case 5:
                if (fragment.isTransitioning || fragment.getActivity() == null) {
                    return;
                }

                fragment.isTransitioning = true;

                SoundPlayer.getInstance().playClickSound();

                LayoutInflater layoutInflater = LayoutInflater.from(fragment.getActivity());
                ConstraintLayout layout = fragment.binding.root;
                // Unlike the promo and ad dialogs, this view is not added to the root layout; it
                // becomes the bottom sheet's content.
                View dialogView = layoutInflater.inflate(LayoutIds.dialog_name, layout, false);

                int id = ViewIds.btn_save;
                AppCompatImageView btnSave = (AppCompatImageView) ViewUtils.findChildViewById(dialogView, id);

                if (btnSave != null) {
                    ScrollView dialogInstance = (ScrollView) dialogView;

                    id = ViewIds.edit_name;
                    AppCompatEditText editName = (AppCompatEditText) ViewUtils.findChildViewById(dialogView, id);

                    if (editName != null) {
                        NameDialogBinding binding = new NameDialogBinding(dialogInstance, btnSave, editName);

                        FragmentActivity dialogActivity = fragment.getActivity();
                        int themeResId = StyleIds.DialogStyle;

                        // Without an explicit style, use the theme's bottom sheet dialog style
                        if (themeResId == 0) {
                            TypedValue value = new TypedValue();
                            // With resolveRefs true, resolveAttribute follows attribute references
                            // to the final style resource id.
                            if (dialogActivity.getTheme().resolveAttribute(R.attr.bottomSheetDialogTheme, value, true)) {
                                themeResId = value.resourceId;
                            } else {
                                themeResId = R.style.Theme_Design_Light_BottomSheetDialog;
                            }
                        }

                        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(dialogActivity, themeResId);

                        // The no-title feature must be requested before setContentView.
                        bottomSheetDialog.getDelegate().requestWindowFeature(Window.FEATURE_NO_TITLE);

                        bottomSheetDialog.setContentView(dialogInstance);

                        // Prefills the field with the saved name; when no name is saved the field
                        // stays empty.
                        String userName = App.prefs.getString("name", "");

                        if (!userName.isEmpty()) {
                            editName.setText(userName);
                        }

                        editName.requestFocus();

                        // The keyboard action and the save button save the same way: trim, store,
                        // dismiss, then click.
                        editName.setOnEditorActionListener(new SearchEditorActionListener(binding, bottomSheetDialog));

                        btnSave.setOnClickListener(new DialogClickHandler(binding, bottomSheetDialog, 0));

                        // Any dismissal, whether by save, keyboard action or cancel, clears
                        // isTransitioning through MenuDismissListener.
                        bottomSheetDialog.setOnDismissListener(new MenuDismissListener(fragment));

                        bottomSheetDialog.show();
                        return;
                    }
                }

                // Reached only when the save button or the edit field is missing from the inflated
                // layout.
                throw new NullPointerException("Missing required view with ID: ".concat(dialogView.getResources().getResourceName(id)));
            case 6:
                if (fragment.isAnimating || fragment.binding == null || fragment.getActivity() == null) {
                    return;
                }

                // The balance must be at least the room cost. With 100 coins the 100 room passes
                // (100 < 100 is false), and the 1000 room shows not_enough_coins and returns.
                if (App.getCoin() < fragment.room) {
                    if (fragment.binding != null && fragment.getActivity() != null) {
                        ((MainActivity) fragment.getActivity()).showDialog(fragment.getString(StringIds.not_enough_coins));
                    }
                    return;
                }

                // isAnimating is set only after the balance check passes, so a refused start can
                // be retried.
                fragment.isAnimating = true;

                // The game destination receives the player count, the room cost under "coins", and
                // the board count.
                Bundle bundle = new Bundle();
                bundle.putInt("players", fragment.players);
                bundle.putInt("coins", fragment.room);
                bundle.putInt("boards", fragment.boards);

                // The cost is deducted before the navigation below; for example, 1000 coins in the
                // 100 room leaves 900.
                App.setCoin(App.getCoin() - fragment.room);

                MainActivity mainActivity = (MainActivity) fragment.getActivity();
                int gameAction = ViewIds.action_global_game;

                // Navigates only once the navigation host and its controller exist
                if (mainActivity.binding != null) {
                    NavController navController = mainActivity.navController;

                    if (navController != null) {
                        // The current destination is popped before navigating, so the menu is not
                        // left under the game on the back stack.
                        navController.popBackStack();
                        mainActivity.navController.navigate(gameAction, bundle);
                    }
                }
                return;
            case 7:
                fragment.setPlayers(2, true);
                return;
            case 8:
                fragment.setPlayers(3, true);
                return;
            case 9:
                if (fragment.binding == null || fragment.isTransitioning || fragment.getActivity() == null) {
                    return;
                }

                fragment.isTransitioning = true;

                SoundPlayer.getInstance().playClickSound();

                ConstraintLayout root = fragment.binding.root;
                LayoutInflater dialogLayoutInflater = LayoutInflater.from(fragment.getActivity());
                View adDialogView = dialogLayoutInflater.inflate(LayoutIds.dialog_ad, root, false);

                // The ad dialog is added to the fragment's root layout, so its buttons remove it
                // from that same layout.
                root.addView(adDialogView);

                int viewId = ViewIds.btn_close;
                ImageView btnClose = (ImageView) ViewUtils.findChildViewById(adDialogView, viewId);

                if (btnClose != null) {
                    viewId = ViewIds.btn_watch;
                    AppCompatTextView btnWatchAd = (AppCompatTextView) ViewUtils.findChildViewById(adDialogView, viewId);

                    if (btnWatchAd != null) {
                        viewId = ViewIds.fn_container;
                        LinearLayoutCompat fnContainer = (LinearLayoutCompat) ViewUtils.findChildViewById(adDialogView, viewId);

                        if (fnContainer != null) {
                            ConstraintLayout dialog = (ConstraintLayout) adDialogView;
                            MenuDialogViews adDialogViews = new MenuDialogViews(dialog, btnClose, btnWatchAd);

                            // Action 0 only closes the dialog. Action 1 closes it and tries to
                            // show the rewarded ad. The root layout is passed so either action can
                            // remove the dialog view.
                            btnClose.setOnClickListener(new RewardAdClickListener(fragment, root, adDialogViews, 0));

                            btnWatchAd.setOnClickListener(new RewardAdClickListener(fragment, root, adDialogViews, 1));

                            dialog.startAnimation(AnimationUtils.loadAnimation(fragment.getActivity(), AnimRes.zoom_dialog));
                            return;
                        }
                    }
                }

                throw new NullPointerException("Missing required view with ID: ".concat(adDialogView.getResources().getResourceName(viewId)));
            case 10:
                fragment.setPlayers(4, true);
                return;
            case 11:
                fragment.setBoards(2, true);
                return;
            case 12:
                fragment.setBoards(1, true);
                return;
            case 13:
                fragment.setRoom(0, true);
                return;
            case 14:
                fragment.setRoom(10, true);
                return;
            case 15:
                fragment.setRoom(100, true);
                return;
            case 16:
                fragment.setRoom(1000, true);
                return;
            default:
                fragment.setRoom(10000, true);
        }
    }
}
