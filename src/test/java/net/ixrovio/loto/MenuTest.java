/*
 * Runs the menu of a returning player in MainActivity under Robolectric. It checks the choice
 * highlights and their prefs, the sound toggle, the name sheet, the coin check before play,
 * settings and exit, the promo sheet and the rewarded gift; the last two tests drive AdManager's
 * load rules directly on a plain activity. setUp resets prefs, the static AdManager instance and
 * App's live data, since these outlive an activity. launch keeps every controller so that tearDown
 * can destroy each one. idle runs only the main-looper work already posted, so clicks take effect
 * without the clock moving.
 */
package net.ixrovio.loto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.navigation.NavBackStackEntry;

import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.ads.AdManager;
import app.ads.DrawableIds;
import app.ads.StringIds;
import app.ads.ViewIds;

/** The menu of a returning player, and AdManager's load rules. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    /**
     * Every activity started by launch, including a second one in the same test, kept for tearDown
     * to destroy.
     */
    private final List<ActivityController<MainActivity>> launched = new ArrayList<>();
    private MainActivity activity;

    @Before
    public void setUp() {
        // Robolectric's clock starts near 0; a real one is far past AdManager's first throttle window.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(2));
        App.prefs.edit().clear().putBoolean("new", false).commit();
        // Dropping the shared instance keeps an earlier test's ad state and load times out of this
        // one.
        AdManager.instance = null;
        // App's live values are static and are reset here, since clearing prefs alone would leave
        // the last test's data, name and coins in them.
        App.dataLive.setValue(new Data());
        App.nameLive.setValue("");
        App.coinLive.setValue(App.getCoin());
    }

    /** App's live data is static: a menu left alive would take the next test's values. */
    @After
    public void tearDown() {
        for (ActivityController<MainActivity> controller : launched) {
            controller.pause().stop().destroy();
        }
    }

    /**
     * Builds and fully sets up a new MainActivity, makes it the current one and runs its posted
     * work.
     */
    private void launch() {
        launched.add(Robolectric.buildActivity(MainActivity.class).setup());
        activity = launched.get(launched.size() - 1).get();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View view(int id) {
        return activity.findViewById(id);
    }

    private void click(int id) {
        view(id).performClick();
        idle();
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /**
     * The resource id that a view's background drawable was created from, compared with
     * DrawableIds below; icon does the same for an ImageView's image.
     */
    private int background(int id) {
        return shadowOf(view(id).getBackground()).getCreatedFromResId();
    }

    private int icon(int id) {
        return shadowOf(((ImageView) view(id)).getDrawable()).getCreatedFromResId();
    }

    private int destination() {
        return activity.navController.getCurrentDestination().getId();
    }

    /**
     * Selected choices carry back_num_select, and all the others carry back_num.
     */
    private void assertChoices(int[] selected, int[] unselected) {
        for (int id : selected) {
            assertEquals(DrawableIds.back_num_select, background(id));
        }
        for (int id : unselected) {
            assertEquals(DrawableIds.back_num, background(id));
        }
    }

    /**
     * Stores a Data through App.saveData, which is how the menu gets ad unit ids and the promo
     * link; null leaves a field unset, and the text and title are fixed for the promo sheet.
     */
    private static void saveData(String rewardId, String interId, String link) {
        Data data = new Data();
        data.rewardId = rewardId;
        data.interId = interId;
        data.link = link;
        data.text = "Big news";
        data.title = "Open";
        App.saveData(data);
    }

    @Test
    public void choicesAreHighlightedStoredAndRestored() {
        launch();
        // With cleared prefs, the menu highlights 2 players, 2 boards and a stake of 0.
        assertChoices(new int[]{ViewIds.tv_players_2, ViewIds.tv_board_2, ViewIds.tv_coin_0},
                new int[]{ViewIds.tv_players_3, ViewIds.tv_board_1, ViewIds.tv_coin_1k});

        click(ViewIds.tv_players_3);
        click(ViewIds.tv_board_1);
        click(ViewIds.tv_coin_1k);
        int[] chosen = {ViewIds.tv_players_3, ViewIds.tv_board_1, ViewIds.tv_coin_1k};
        int[] others = {ViewIds.tv_players_2, ViewIds.tv_players_4, ViewIds.tv_board_2, ViewIds.tv_coin_0,
                ViewIds.tv_coin_10, ViewIds.tv_coin_100, ViewIds.tv_coin_10k, ViewIds.tv_coin_100k};
        // One choice per group stays highlighted, and the prefs hold players 3, boards 1 and room
        // 1000.
        assertChoices(chosen, others);
        assertEquals(3, App.prefs.getInt("players", 0));
        assertEquals(1, App.prefs.getInt("boards", 0));
        assertEquals(1000, App.prefs.getInt("room", 0));

        // A second activity reads the stored prefs and shows the same highlights.
        launch();
        assertChoices(chosen, others);
    }

    @Test
    public void soundButtonFlipsTheSettingAndItsIcon() {
        launch();
        // The icon shows ic_sound_off while the sound pref is unset or true, and ic_sound_on once
        // a click stores false.
        assertEquals(DrawableIds.ic_sound_off, icon(ViewIds.btn_sound));

        click(ViewIds.btn_sound);
        assertFalse(App.prefs.getBoolean("sound", true));
        assertEquals(DrawableIds.ic_sound_on, icon(ViewIds.btn_sound));

        click(ViewIds.btn_sound);
        assertTrue(App.prefs.getBoolean("sound", false));
        assertEquals(DrawableIds.ic_sound_off, icon(ViewIds.btn_sound));
    }

    @Test
    public void nameSheetSavesTheTrimmedNameByDoneAndByItsButton() {
        launch();
        // With an empty saved name, the label shows the player string instead.
        String defaultName = activity.getString(StringIds.player);
        assertEquals(defaultName, text(ViewIds.tv_name));

        click(ViewIds.tv_name);
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        EditText edit = sheet.findViewById(ViewIds.edit_name);
        // The surrounding spaces exercise the trim.
        edit.setText(" Ann ");
        // Next carries no key event and leaves the sheet to its default handling.
        edit.onEditorAction(EditorInfo.IME_ACTION_NEXT);
        assertTrue(sheet.isShowing());
        // Done saves the trimmed name to prefs, updates the label through live data and closes the
        // sheet.
        edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
        idle();
        assertEquals("Ann", App.prefs.getString("name", null));
        assertEquals("Ann", text(ViewIds.tv_name));
        assertFalse(sheet.isShowing());

        // Saving an empty name brings the default label back after idle.
        App.saveName("");
        idle();
        assertEquals(defaultName, text(ViewIds.tv_name));

        click(ViewIds.tv_name);
        sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        edit = sheet.findViewById(ViewIds.edit_name);
        // The reopened sheet's field is empty, matching the stored empty name.
        assertEquals("", edit.getText().toString());
        edit.setText(" Ann ");
        // The save button takes the same path as Done.
        sheet.findViewById(ViewIds.btn_save).performClick();
        idle();
        assertEquals("Ann", App.prefs.getString("name", null));
        assertEquals("Ann", text(ViewIds.tv_name));
        assertFalse(sheet.isShowing());
    }

    @Test
    public void playNeedsCoinsForTheStakeThenTakesItAndOpensTheGame() {
        // 3 players, 1 board and a stake of 1000, against the 100 coins that cleared prefs give.
        App.prefs.edit().putInt("players", 3).putInt("boards", 1).putInt("room", 1000).commit();
        launch();
        click(ViewIds.btn_play);
        // Too few coins shows not_enough_coins, keeps all 100 coins and stays on the menu.
        assertEquals(activity.getString(StringIds.not_enough_coins), text(ViewIds.tv_content));
        assertEquals(100, App.getCoin());
        assertEquals(ViewIds.navigation_menu, destination());

        // A stake equal to the coins is enough. The game screen itself is not run here.
        click(ViewIds.tv_coin_100);
        view(ViewIds.btn_play).performClick();
        // Even without idle, play has already taken the stake (100 - 100 = 0) and opened the game
        // destination with players, coins and boards as arguments.
        assertEquals(0, App.getCoin());
        NavBackStackEntry entry = activity.navController.getCurrentBackStackEntry();
        assertEquals(ViewIds.navigation_game, entry.getDestination().getId());
        Bundle args = entry.getArguments();
        assertEquals(3, args.getInt("players"));
        assertEquals(100, args.getInt("coins"));
        assertEquals(1, args.getInt("boards"));
    }

    @Test
    public void settingsOpensAndGoesBackThenExitFinishes() {
        launch();
        click(ViewIds.btn_settings);
        assertEquals(ViewIds.navigation_settings, destination());
        // btn_menu on the settings screen returns to the menu, whose views can then be found
        // again.
        click(ViewIds.btn_menu);
        assertEquals(ViewIds.navigation_menu, destination());
        assertNotNull(view(ViewIds.tv_players_2));

        // Exit finishes the activity.
        click(ViewIds.btn_exit);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void promoButtonShowsWithALinkAndJoinOpensIt() {
        launch();
        // The promo button is hidden while the data has no link.
        assertEquals(View.GONE, view(ViewIds.btn_momo).getVisibility());

        // Saving data with a link shows the promo button once the live data update runs.
        saveData(null, null, "https://example.com/promo");
        idle();
        assertEquals(View.VISIBLE, view(ViewIds.btn_momo).getVisibility());
        click(ViewIds.btn_momo);
        // The sheet puts the data's text in tv_title and its title on btn_join.
        assertEquals("Big news", text(ViewIds.tv_title));
        assertEquals("Open", text(ViewIds.btn_join));

        click(ViewIds.btn_join);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        // Join starts an ACTION_VIEW intent for the link and closes the sheet, so btn_join is
        // gone.
        assertEquals(Uri.parse("https://example.com/promo"), started.getData());
        assertNull(view(ViewIds.btn_join));
    }

    @Test
    public void consentStartsTheAdsWhoseRewardedAdShowsTheGiftAndWatchingAddsTheReward() throws Exception {
        // Both ad unit ids are stored before launch, so the consent path has units to load.
        saveData("reward-unit", "inter-unit", null);
        launch();
        // The consent update starts the ads SDK on its own thread, which loads both ads on the UI thread.
        AdManager ads = AdManager.getInstance();
        // Polls up to 200 times with 10 ms of real sleep each, about two seconds in all, running
        // the main looper after each sleep so the posted load callbacks land.
        for (int i = 0; i < 200 && ads.rewardedAd == null; i++) {
            Thread.sleep(10);
            idle();
        }
        assertNotNull(ads.interstitialAd);
        // With both ads loaded, the gift button is shown.
        assertEquals(View.VISIBLE, view(ViewIds.btn_gift).getVisibility());

        long coins = App.getCoin();
        click(ViewIds.btn_gift);
        click(ViewIds.btn_watch);
        // Watching the rewarded ad adds RewardedAd.REWARD_AMOUNT and uses the ad up: the gift
        // hides and the sheet closes.
        assertEquals(coins + RewardedAd.REWARD_AMOUNT, App.getCoin());
        assertEquals(View.GONE, view(ViewIds.btn_gift).getVisibility());
        assertNull(view(ViewIds.btn_watch));
    }

    @Test
    public void rewardedLoadsNeedAnIdAndWaitFifteenSeconds() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AdManager ads = AdManager.getInstance();
        ads.loadReward(host);
        // With no reward unit id, loadReward reports false through rewardedLiveData and starts
        // nothing.
        assertEquals(false, ads.rewardedLiveData.getValue());

        saveData("reward-unit", null, null);
        // 14 s after the last load is inside the 15 s wait, so no load starts; 16 s is past it, so
        // one does.
        ads.lastRewardLoad = System.currentTimeMillis() - 14000;
        ads.loadReward(host);
        assertFalse(ads.rewardLoading);

        ads.lastRewardLoad = System.currentTimeMillis() - 16000;
        ads.loadReward(host);
        assertTrue(ads.rewardLoading);
        // Running the posted load callback stores the ad and reports true.
        idle();
        assertNotNull(ads.rewardedAd);
        assertEquals(true, ads.rewardedLiveData.getValue());
    }

    @Test
    public void interstitialLoadsSkipVipAndWaitAMinute() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AdManager ads = AdManager.getInstance();
        saveData(null, "inter-unit", null);
        App.prefs.edit().putBoolean("vip", true).commit();
        // A vip player gets no interstitial load at all.
        ads.loadInterstitial(host);
        assertFalse(ads.interLoading);

        App.prefs.edit().putBoolean("vip", false).commit();
        // 59 s is under the one-minute wait, so nothing loads; 61 s is over it.
        ads.lastInterLoad = System.currentTimeMillis() - 59000;
        ads.loadInterstitial(host);
        assertFalse(ads.interLoading);

        ads.lastInterLoad = System.currentTimeMillis() - 61000;
        ads.loadInterstitial(host);
        assertTrue(ads.interLoading);
        idle();
        assertNotNull(ads.interstitialAd);
        assertEquals(true, ads.interstitialLiveData.getValue());
    }
}
