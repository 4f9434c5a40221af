/*
 * Runs the main menu screen. It checks that every view of the layout is present, binds them, and
 * gives each clickable view a MenuClickListener that carries this fragment and an integer code. It
 * also watches the app's coin, data and name LiveData and the ad manager's rewarded LiveData
 * through MenuLiveDataObserver. The chosen board count, player count and room are held in fields,
 * saved in App.prefs, and shown by giving only the matching text view the selected background.
 * onResume reloads all three from prefs and re-adds the coin and reward observers that onPause
 * removes; onDestroyView drops the binding, so the binding-based methods only work while the view
 * exists.
 */
package net.ixrovio.loto.menu;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import tasks.ToggleRunnable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import util.ViewUtils;

import app.ads.AdManager;
import app.ads.SoundPlayer;
import app.ads.AnimRes;
import app.ads.DrawableIds;
import app.ads.ViewIds;
import app.ads.LayoutIds;

import bindings.MenuBinding;

import app.menu.listeners.MenuLiveDataObserver;
import app.menu.listeners.MenuClickListener;

import java.text.NumberFormat;

import net.ixrovio.loto.App;
import net.ixrovio.loto.CustomTextView;

public class MenuFragment extends Fragment {
    /**
     * Non-null only from onCreateView until onDestroyView. setBoards, setPlayers and setRoom use
     * it without a null check, so they may only be called while the view exists.
     */
    public MenuBinding binding;
    /**
     * Bound to the main looper, so tasks posted by playShakeAnimation run on the UI thread, where
     * views may be touched.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Boxed, so it can stay null until something sets it; playShakeAnimation treats null the same
     * as false and does nothing.
     */
    public Boolean shakeRequested;
    /**
     * Both are cleared on every resume, so a value set before the screen was left does not carry
     * into the next visit.
     */
    public boolean isTransitioning, isAnimating;
    /**
     * These defaults match the fallbacks onResume uses when it reads prefs: 2 boards, 2 players
     * and room 0.
     */
    public int players = 2, boards = 2, room = 0;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Holds the id being looked up, so a missing view can be named in the exception
        int viewId;
        // Inflated with no parent and not attached; the fragment manager places the returned view
        // in the container.
        View root = getLayoutInflater().inflate(LayoutIds.fragment_menu, null, false);
        viewId = ViewIds.btn_exit;
        AppCompatImageView exitButton = (AppCompatImageView) ViewUtils.findChildViewById(root, viewId);
        if (exitButton != null) {
            viewId = ViewIds.btn_gift;
            AppCompatImageView giftButton = (AppCompatImageView) ViewUtils.findChildViewById(root, viewId);
            if (giftButton != null) {
                viewId = ViewIds.btn_momo;
                AppCompatImageView momoButton = (AppCompatImageView) ViewUtils.findChildViewById(root, viewId);
                if (momoButton != null) {
                    viewId = ViewIds.btn_play;
                    FrameLayout playButton = (FrameLayout) ViewUtils.findChildViewById(root, viewId);
                    if (playButton != null) {
                        viewId = ViewIds.btnPlay;
                        // This inner play image is only checked for presence and is not passed to
                        // MenuBinding; the same is true of layout_buttons, layout_top and tv_mq
                        // below. A layout lacking any of them still fails with the exception at
                        // the end.
                        if (((AppCompatImageView) ViewUtils.findChildViewById(root, viewId)) != null) {
                            viewId = ViewIds.btn_settings;
                            AppCompatImageView settingsButton = (AppCompatImageView) ViewUtils.findChildViewById(root, viewId);
                            if (settingsButton != null) {
                                viewId = ViewIds.btn_shop;
                                AppCompatImageView shopButton = (AppCompatImageView) ViewUtils.findChildViewById(root, viewId);
                                if (shopButton != null) {
                                    viewId = ViewIds.btn_sound;
                                    AppCompatImageView soundButton = (AppCompatImageView) ViewUtils.findChildViewById(root, viewId);
                                    if (soundButton != null) {
                                        // The cast assumes the layout's root is a
                                        // ConstraintLayout. Any other root type throws
                                        // ClassCastException here, before the remaining lookups.
                                        ConstraintLayout constraintLayout = (ConstraintLayout) root;
                                        viewId = ViewIds.layout_buttons;
                                        if (((LinearLayout) ViewUtils.findChildViewById(root, viewId)) != null) {
                                            viewId = ViewIds.layout_top;
                                            if (((LinearLayout) ViewUtils.findChildViewById(root, viewId)) != null) {
                                                viewId = ViewIds.tv_board_1;
                                                CustomTextView board1Text = (CustomTextView) ViewUtils.findChildViewById(root, viewId);
                                                if (board1Text != null) {
                                                    viewId = ViewIds.tv_board_2;
                                                    CustomTextView board2Text = (CustomTextView) ViewUtils.findChildViewById(root, viewId);
                                                    if (board2Text != null) {
                                                        viewId = ViewIds.tv_coin;
                                                        CustomTextView coinText = (CustomTextView) ViewUtils.findChildViewById(root, viewId);
                                                        if (coinText != null) {
                                                            viewId = ViewIds.tv_coin_0;
                                                            CustomTextView coin0Text = (CustomTextView) ViewUtils.findChildViewById(root, viewId);
                                                            if (coin0Text != null) {
                                                                viewId = ViewIds.tv_coin_10;
                                                                CustomTextView coin10Text = (CustomTextView) ViewUtils.findChildViewById(root, viewId);
                                                                if (coin10Text != null) {
                                                                    viewId = ViewIds.tv_coin_100;
                                                                    CustomTextView coin100Text = (CustomTextView) ViewUtils.findChildViewById(root, viewId);
                                                                    if (coin100Text != null) {
                                                                        viewId = ViewIds.tv_coin_100k;
                                                                        CustomTextView coin100kText = (CustomTextView) ViewUtils.findChildViewById(root, viewId);
                                                                        if (coin100kText != null) {
                                                                            viewId = ViewIds.tv_coin_10k;
                                                                            CustomTextView coin10kText = (CustomTextView) ViewUtils.findChildViewById(root, viewId);
                                                                            if (coin10kText != null) {
                                                                                viewId = ViewIds.tv_coin_1k;
                                                                                CustomTextView coin1kText = (CustomTextView) ViewUtils.findChildViewById(root, viewId);
                                                                                if (coin1kText != null) {
                                                                                    viewId = ViewIds.tv_mq;
                                                                                    if (((AppCompatTextView) ViewUtils.findChildViewById(root, viewId)) != null) {
                                                                                        viewId = ViewIds.tv_name;
                                                                                        AppCompatTextView nameText = (AppCompatTextView) ViewUtils.findChildViewById(root, viewId);
                                                                                        if (nameText != null) {
                                                                                            viewId = ViewIds.tv_players_2;
                                                                                            CustomTextView players2Text = (CustomTextView) ViewUtils.findChildViewById(root, viewId);
                                                                                            if (players2Text != null) {
                                                                                                viewId = ViewIds.tv_players_3;
                                                                                                CustomTextView players3Text = (CustomTextView) ViewUtils.findChildViewById(root, viewId);
                                                                                                if (players3Text != null) {
                                                                                                    viewId = ViewIds.tv_players_4;
                                                                                                    CustomTextView players4Text = (CustomTextView) ViewUtils.findChildViewById(root, viewId);
                                                                                                    if (players4Text != null) {
                                                                                                        // The argument order must match MenuBinding's
                                                                                                        // constructor. Many arguments share a type, so two
                                                                                                        // swapped views would still compile but bind the
                                                                                                        // wrong widget.
                                                                                                        this.binding = new MenuBinding(constraintLayout, exitButton, giftButton, momoButton, playButton, settingsButton, shopButton, soundButton, board1Text, board2Text, coinText, coin0Text, coin10Text, coin100Text, coin100kText, coin10kText, coin1kText, nameText, players2Text, players3Text, players4Text);
                                                                                                        // The owner is the view's lifecycle, so LiveData
                                                                                                        // delivers only while the view is started and drops
                                                                                                        // these observers when the view is destroyed. Each
                                                                                                        // stream gets its own MenuLiveDataObserver: code 0
                                                                                                        // for coin, 1 for data and 2 for name.
                                                                                                        App.coinLive.observe(getViewLifecycleOwner(), new MenuLiveDataObserver(this, 0));
                                                                                                        App.dataLive.observe(getViewLifecycleOwner(), new MenuLiveDataObserver(this, 1));
                                                                                                        App.nameLive.observe(getViewLifecycleOwner(), new MenuLiveDataObserver(this, 2));
                                                                                                        // Each clickable view gets a separate
                                                                                                        // MenuClickListener with its own code, so any
                                                                                                        // handler keyed on the code must match these
                                                                                                        // pairings. The pairings do not follow the screen
                                                                                                        // order; for example, board2Text takes 11 and
                                                                                                        // board1Text takes 12.
                                                                                                        this.binding.shopButton.setOnClickListener(new MenuClickListener(this, 2));
                                                                                                        this.binding.settingsButton.setOnClickListener(new MenuClickListener(this, 3));
                                                                                                        this.binding.exitButton.setOnClickListener(new MenuClickListener(this, 4));
                                                                                                        this.binding.nameText.setOnClickListener(new MenuClickListener(this, 5));
                                                                                                        this.binding.playButton.setOnClickListener(new MenuClickListener(this, 6));
                                                                                                        this.binding.players2Text.setOnClickListener(new MenuClickListener(this, 7));
                                                                                                        this.binding.players3Text.setOnClickListener(new MenuClickListener(this, 8));
                                                                                                        this.binding.players4Text.setOnClickListener(new MenuClickListener(this, 10));
                                                                                                        this.binding.board2Text.setOnClickListener(new MenuClickListener(this, 11));
                                                                                                        this.binding.board1Text.setOnClickListener(new MenuClickListener(this, 12));
                                                                                                        this.binding.coin0Text.setOnClickListener(new MenuClickListener(this, 13));
                                                                                                        this.binding.coin10Text.setOnClickListener(new MenuClickListener(this, 14));
                                                                                                        this.binding.coin100Text.setOnClickListener(new MenuClickListener(this, 15));
                                                                                                        this.binding.coin1kText.setOnClickListener(new MenuClickListener(this, 16));
                                                                                                        this.binding.coin10kText.setOnClickListener(new MenuClickListener(this, 17));
                                                                                                        // coin100kText takes code 0 rather than a number
                                                                                                        // after 17, and the sound button below takes 1.
                                                                                                        this.binding.coin100kText.setOnClickListener(new MenuClickListener(this, 0));
                                                                                                        // Fills the coin text from App.getCoin() before the
                                                                                                        // view is returned. Through updateCoinCount, a count
                                                                                                        // of 1234567 shows as 1,234,567 under an English
                                                                                                        // default locale.
                                                                                                        updateCoinCount(App.getCoin());
                                                                                                        this.binding.soundButton.setOnClickListener(new MenuClickListener(this, 1));
                                                                                                        // The icon follows App.getSound(): true shows
                                                                                                        // ic_sound_off and false shows ic_sound_on.
                                                                                                        this.binding.soundButton.setImageResource(App.getSound() ? DrawableIds.ic_sound_off : DrawableIds.ic_sound_on);
                                                                                                        return constraintLayout;
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every failed lookup falls through to here. viewId still holds the id of the first view
        // that was not found, so the message names that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(viewId)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The views are gone once the view is destroyed. Clearing the binding here lets
        // playShakeAnimation and updateCoinCount detect that through their null checks.
        this.binding = null;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Resets both flags on each return to this screen, whatever state they were left in before
        // the pause.
        this.isTransitioning = false;
        this.isAnimating = false;
        // Registers another coin observer on each resume; onPause removes them, so they do not stack.
        App.coinLive.observe(getViewLifecycleOwner(), new MenuLiveDataObserver(this, 0));
        // The owner here is the fragment, not the view lifecycle, so onPause must remove it
        // through the same owner. Code 3 marks this observer as the rewarded one.
        AdManager.getInstance().rewardedLiveData.observe(this, new MenuLiveDataObserver(this, 3));
        // Each value is read from prefs, stored in its field, then passed to its setter with click
        // false, so no click sound plays. The setter also writes the same value back to prefs. For
        // example, with no saved boards, getInt returns 2 and board2Text gets the selected
        // background.
        setBoards(this.boards = App.prefs.getInt("boards", 2), false);
        setPlayers(this.players = App.prefs.getInt("players", 2), false);
        setRoom(this.room = App.prefs.getInt("room", 0), false);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Removes every coin observer tied to the view owner, including the one added in
        // onCreateView. After a pause and resume, only the observer added by onResume remains.
        App.coinLive.removeObservers(getViewLifecycleOwner());
        // This must use the same owner, the fragment itself, that onResume passed to observe, or
        // the reward observer would stay registered.
        AdManager.getInstance().rewardedLiveData.removeObservers(this);
    }

    public final void playShakeAnimation() {
        // Returns early once the view is gone or the fragment is detached, since the animation
        // needs both the binding and an activity context.
        if (this.binding == null || getActivity() == null) return;
        // Both null and Boolean.FALSE stop here; only an explicit true goes on to shake the gift
        // button.
        if (this.shakeRequested == null || !this.shakeRequested) return;
        this.binding.giftButton.startAnimation(AnimationUtils.loadAnimation(getActivity(), AnimRes.ani_shake));
        // A ToggleRunnable built with this fragment, a null second argument and code 13 is posted
        // to run 2000 ms later on the main thread.
        ToggleRunnable delayedTask = new ToggleRunnable(this, null, 13);
        handler.postDelayed(delayedTask, 2000L);
    }

    public final void setBoards(int boards, boolean click) {
        // click is true for user taps and false when onResume restores the saved state, so only
        // taps play the sound.
        if (click) SoundPlayer.getInstance().playClickSound();
        this.boards = boards;
        // apply updates the in-memory prefs at once and writes to disk in the background, so
        // onResume reads the new value even if the write has not finished.
        App.prefs.edit().putInt("boards", boards).apply();
        // Both board texts are reset first and then at most one is marked. A value other than 1 or
        // 2 is still stored and saved, but leaves neither text selected. Example: setBoards(1,
        // true) plays the click, saves 1 and marks only board1Text.
        this.binding.board2Text.setBackgroundResource(DrawableIds.back_num);
        this.binding.board1Text.setBackgroundResource(DrawableIds.back_num);
        if (boards == 2) this.binding.board2Text.setBackgroundResource(DrawableIds.back_num_select);
        if (boards == 1) this.binding.board1Text.setBackgroundResource(DrawableIds.back_num_select);
    }

    public final void setPlayers(int players, boolean click) {
        if (click) SoundPlayer.getInstance().playClickSound();
        this.players = players;
        App.prefs.edit().putInt("players", players).apply();
        // The same reset-then-mark pattern is used here. Only 2, 3 and 4 mark a text; for example,
        // setPlayers(3, false) marks players3Text, clears the other two, and plays no sound.
        this.binding.players2Text.setBackgroundResource(DrawableIds.back_num);
        this.binding.players3Text.setBackgroundResource(DrawableIds.back_num);
        this.binding.players4Text.setBackgroundResource(DrawableIds.back_num);
        if (players == 2) this.binding.players2Text.setBackgroundResource(DrawableIds.back_num_select);
        if (players == 3) this.binding.players3Text.setBackgroundResource(DrawableIds.back_num_select);
        if (players == 4) this.binding.players4Text.setBackgroundResource(DrawableIds.back_num_select);
    }

    // The room is identified by its coin stake
    public final void setRoom(int room, boolean click) {
        // Same sound rule as the other setters: only a tap, with click true, plays it.
        if (click) SoundPlayer.getInstance().playClickSound();
        this.room = room;
        App.prefs.edit().putInt("room", room).apply();
        // All six room texts are reset, and then only the text whose stake equals room exactly is
        // marked. The matched stakes are 0, 10, 100, 1000, 10000 and 100000. For example, room
        // 1000 marks coin1kText, while a value such as 500 is saved but marks none.
        this.binding.coin0Text.setBackgroundResource(DrawableIds.back_num);
        this.binding.coin10Text.setBackgroundResource(DrawableIds.back_num);
        this.binding.coin100Text.setBackgroundResource(DrawableIds.back_num);
        this.binding.coin1kText.setBackgroundResource(DrawableIds.back_num);
        this.binding.coin10kText.setBackgroundResource(DrawableIds.back_num);
        this.binding.coin100kText.setBackgroundResource(DrawableIds.back_num);
        if (room == 0) this.binding.coin0Text.setBackgroundResource(DrawableIds.back_num_select);
        if (room == 10) this.binding.coin10Text.setBackgroundResource(DrawableIds.back_num_select);
        if (room == 100) this.binding.coin100Text.setBackgroundResource(DrawableIds.back_num_select);
        if (room == 1000) this.binding.coin1kText.setBackgroundResource(DrawableIds.back_num_select);
        if (room == 10000) this.binding.coin10kText.setBackgroundResource(DrawableIds.back_num_select);
        if (room == 100000) this.binding.coin100kText.setBackgroundResource(DrawableIds.back_num_select);
    }

    public final void updateCoinCount(Long coin) {
        // Skips the update while there is no view, so callers need not check the view first.
        // NumberFormat.getInstance() uses the default locale, so the grouping separator depends on
        // the device.
        if (this.binding != null) this.binding.coinText.setText(NumberFormat.getInstance().format(coin));
    }
}
