/*
 * Drives whole loto games through MainActivity under Robolectric. Each test stores the player
 * count, boards and stake in App.prefs, starts the activity, presses play and takes the
 * GameFragment from the nav host. callFirst moves chosen numbers to the head of the fragment's
 * call list so the draw is known in advance. The main looper's virtual clock is then advanced with
 * idle to let calls, bot marks and the result hand-off happen; from the timings used, a number is
 * called about every four seconds. Touches on the LotoView stand in for the human player's marks.
 */
package net.ixrovio.loto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import app.ads.SoundIds;
import app.ads.SoundPlayer;
import app.ads.ViewIds;
import net.ixrovio.loto.game.GameFragment;

/** A game started from the menu's play, then the result screen. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {

    /**
     * Set by play and destroyed in tearDown, which dereferences it, so every test has to go
     * through play.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    /**
     * Read by play: when true, the text-to-speech engine is reported ready before play is pressed,
     * so numbers are spoken instead of the call sound being played.
     */
    private boolean speechReady;

    @Before
    public void setUp() {
        // Each test starts from cleared prefs with 1000 coins, so every stake and payout below is
        // counted from 1000.
        App.prefs.edit().clear().putBoolean("new", false).putLong("coin", 1000L).commit();
    }

    /** App's live data is static: an activity left alive would take the next test's messages. */
    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    /**
     * Stores the three menu choices, starts the activity, presses play and returns the game
     * fragment; each idle(0) runs the posted main-looper work, such as the navigation, without
     * moving the clock.
     */
    private GameFragment play(int players, int boards, int stake) {
        App.prefs.edit().putInt("players", players).putInt("boards", boards).putInt("room", stake).commit();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle(0);
        if (speechReady) {
            // Fires the engine's init listener with SUCCESS by hand, which is how the test brings
            // speech up.
            shadowOf(activity.speech).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        }
        activity.findViewById(ViewIds.btn_play).performClick();
        idle(0);
        Fragment host = activity.getSupportFragmentManager().findFragmentById(ViewIds.nav_host_fragment_activity_main);
        // After play's navigation, the game is the nav host's primary navigation fragment.
        return (GameFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /**
     * Runs main-looper tasks due within ms of virtual time and advances the clock by that much;
     * idle(0) runs only what is already due.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The given numbers are called first, in this order. */
    private static void callFirst(GameFragment game, Integer... numbers) {
        List<Integer> first = Arrays.asList(numbers);
        // removeAll runs first so a chosen number is not left a second time further down the list;
        // for example, callFirst(game, 7, 3) puts 7 at position 0 and 3 at position 1.
        game.callList.removeAll(first);
        game.callList.addAll(0, first);
    }

    /** A number of column band's range that the board does not hold. */
    static int absent(Integer[][] board, int band) {
        // Tries band*15+1 upward, e.g. 31, 32 and on for band 2; a column has five cells, so a
        // free number turns up within six tries, and % 100 makes a marked cell (number plus 100)
        // still count as present.
        for (int n = band * 15 + 1; ; n++) {
            boolean found = false;
            for (Integer[] row : board) {
                found |= row[band] % 100 == n;
            }
            if (!found) {
                return n;
            }
        }
    }

    /**
     * Sends only an ACTION_DOWN at the middle of cell (y, x), with x across and y down in steps of
     * cellSize.
     */
    private static void tap(LotoView view, int y, int x) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN,
                (x + 0.5f) * view.cellSize, (y + 0.5f) * view.cellSize, 0));
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private int destination() {
        return activity.navController.getCurrentDestination().getId();
    }

    @Test
    public void callsMarksBotsLabelsAndClose() {
        GameFragment game = play(2, 1, 0);
        // The first board of the human and of the bot; a cell holds its number, plus 100 once
        // marked.
        Integer[][] human = game.players.get(0).getNumList().get(0);
        Integer[][] bot = game.players.get(1).getNumList().get(0);
        // b is not on the bot's board and every row and diagonal needs its column 2: nobody wins here.
        int a = human[0][0], b = absent(bot, 2), c = human[1][1], d = human[2][3], e = bot[4][4];
        callFirst(game, a, b, c, d, e);

        // After four seconds only a has been called; numList keeps the recent calls newest first.
        idle(4000);
        assertEquals(Arrays.asList(a), game.numList);
        // Speech never came up: the call sound plays.
        assertTrue(shadowOf(SoundPlayer.getInstance().soundPool).wasResourcePlayed(SoundIds.call));
        assertEquals(String.valueOf(a), text(ViewIds.tv_num_1));
        // Sixteen more seconds call b to e, and numList keeps only the last four, so a has dropped
        // out.
        idle(16000);
        assertEquals(Arrays.asList(e, d, c, b), game.numList);
        assertEquals(Arrays.asList("" + e, "" + d, "" + c, "" + b), Arrays.asList(text(ViewIds.tv_num_1),
                text(ViewIds.tv_num_2), text(ViewIds.tv_num_3), text(ViewIds.tv_num_4)));

        LotoView board = game.binding.gameView1;
        tap(board, 0, 0); // called, but no longer among the last four
        tap(board, 4, 0); // never called
        // Neither miss marked its cell, and the human's count stays 0.
        assertTrue(human[0][0] < 100 && human[4][0] < 100);
        assertEquals(0, game.players.get(0).getCount());
        // c is among the last four, so the tap adds 100 to its cell and the human label shows a
        // count of 1.
        tap(board, 1, 1);
        assertEquals(c + 100, (int) human[1][1]);
        assertEquals("1", text(ViewIds.tv_human));

        // e was just called: the bot's board is shown read-only, and the bot marks e in its time.
        game.binding.tvBot1.performClick();
        assertSame(bot, board.numbers);
        assertFalse(board.enabled);
        // A tap on the read-only board changes nothing.
        tap(board, 4, 4);
        assertEquals(e, (int) bot[4][4]);
        // Three seconds let the bot mark e on its own, and its label follows its count.
        idle(3000);
        assertEquals(e + 100, (int) bot[4][4]);
        assertEquals(String.valueOf(game.players.get(1).getCount()), text(ViewIds.tv_bot_1));
        // Back on the human board, which takes taps again.
        game.binding.tvHuman.performClick();
        assertSame(human, board.numbers);
        assertTrue(board.enabled);

        // Closing leaves the game for the menu.
        game.binding.btnClose.performClick();
        idle(0);
        assertEquals(ViewIds.navigation_menu, destination());
    }

    @Test
    public void humanWinPaysOnceAndShowsWin() {
        // 3 players, 2 boards, stake 100: play takes the 100 out of the 1000 coins.
        GameFragment game = play(3, 2, 100);
        Integer[][] second = game.players.get(0).getNumList().get(1);
        Integer[] row = second[2].clone();
        callFirst(game, row);
        // Each four-second step calls the next number of the row, and the tap marks it on
        // gameView2; the fifth mark completes the row.
        for (int x = 0; x < 5; x++) {
            idle(4000);
            tap(game.binding.gameView2, 2, x);
        }
        assertTrue(game.isPaused);
        // The win pays at once: 9 * 3 * 100 / 10 = 270 for 3 players at a stake of 100, so 900 +
        // 270.
        assertEquals(900 + 9 * 3 * 100 / 10, App.getCoin());

        // Two seconds later exactly one result activity has been started and the game is back at
        // the menu; the coins are still 1170, so the win was paid only once.
        idle(2000);
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(ViewIds.navigation_menu, destination());
        assertEquals(1170, App.getCoin());

        // The result screen is built from the started intent; it shows the win and the 270 bonus,
        // and continue finishes it.
        ResultActivity screen = Robolectric.buildActivity(ResultActivity.class, result).setup().get();
        assertEquals("You win", ((TextView) screen.findViewById(ViewIds.tv_result)).getText().toString());
        assertEquals("+270", ((TextView) screen.findViewById(ViewIds.tv_bonus)).getText().toString());
        screen.findViewById(ViewIds.btn_continue).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void botWinPaysNothingAndShowsLoss() {
        // Speech is reported ready, so numbers are spoken and the call sound is never played.
        speechReady = true;
        GameFragment game = play(2, 1, 10);
        // Column 3 of the bot's only board; calling its five numbers first lets the bot win.
        Integer[] column = new Integer[5];
        for (int y = 0; y < 5; y++) {
            column[y] = game.players.get(1).getNumList().get(0)[y][3];
        }
        callFirst(game, column);
        // Five calls at four seconds each, plus three seconds for the bot to mark the last one.
        idle(5 * 4000 + 3000);
        assertTrue(game.isPaused);
        assertEquals(String.valueOf(column[4]), shadowOf(activity.speech).getLastSpokenText());
        assertFalse(shadowOf(SoundPlayer.getInstance().soundPool).wasResourcePlayed(SoundIds.call));
        // A bot win pays nothing: 1000 less the stake of 10.
        assertEquals(990, App.getCoin());

        idle(2000);
        Intent result = shadowOf(activity).getNextStartedActivity();
        // The intent carries isWin false, which the result screen shows as a loss with a +0 bonus.
        assertFalse(result.getBooleanExtra("isWin", true));
        ResultActivity screen = Robolectric.buildActivity(ResultActivity.class, result).setup().get();
        assertEquals("You lose", ((TextView) screen.findViewById(ViewIds.tv_result)).getText().toString());
        assertEquals("+0", ((TextView) screen.findViewById(ViewIds.tv_bonus)).getText().toString());
    }
}
