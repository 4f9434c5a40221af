/*
 * Launches MainActivity under Robolectric to check start-up routing, the login screen, posted
 * messages, the review prompt, launch links, and App's storage of data and names. setUp clears the
 * prefs and the static ServerData and ConsentInformation instances, so each test starts as a fresh
 * install. launch records every controller so that tearDown can close it. The current screen is
 * read from the NavController's destination after the main looper is idled. One test starts
 * GameServer on the port of string_base_url and polls until the fetched data is saved.
 */
package net.ixrovio.loto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.TextView;

import com.google.gson.JsonSyntaxException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import app.ads.StringIds;
import app.ads.ViewIds;
import consent.ConsentInformation;
import server.GameServer;

/** Start, login, messages, review and the name link. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** App's LiveData are static: an activity left alive would keep observing them. */
    private final List<ActivityController<MainActivity>> started = new ArrayList<>();

    @Before
    public void setUp() {
        // Clearing the prefs removes new, whose default of true makes the activity open on login.
        App.prefs.edit().clear().commit();
        ServerData.instance = null;
        ConsentInformation.instance = null;
    }

    @After
    public void tearDown() {
        for (ActivityController<MainActivity> controller : started) {
            controller.close();
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ActivityController<MainActivity> launch(Intent intent) {
        // setup() takes the activity through create, start and resume, and the idle then lets
        // posted work such as navigation finish.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        started.add(controller);
        idle();
        return controller;
    }

    private MainActivity start(Intent intent) {
        return launch(intent).get();
    }

    private static int screen(MainActivity activity) {
        return activity.navController.getCurrentDestination().getId();
    }

    @Test
    public void freshInstallOpensLoginWhoseContinueReachesTheMenuAndExitCloses() {
        MainActivity activity = start(null);
        assertEquals(ViewIds.navigation_login, screen(activity));
        TextView privacy = activity.findViewById(ViewIds.tv_privacy);
        assertTrue(privacy.getMovementMethod() instanceof LinkMovementMethod);
        // The privacy text must hold exactly one URLSpan, and LinkMovementMethod is what makes it
        // clickable.
        assertEquals(1, ((Spanned) privacy.getText()).getSpans(0, privacy.length(), URLSpan.class).length);

        activity.findViewById(ViewIds.btn_continue).performClick();
        idle();
        assertEquals(ViewIds.navigation_menu, screen(activity));
        // Continue stores new as false, so later starts skip the login screen.
        assertFalse(App.prefs.getBoolean("new", true));

        // Setting new back to true makes a second activity open on login again, and its exit
        // button finishes that activity.
        App.prefs.edit().putBoolean("new", true).commit();
        MainActivity second = start(null);
        second.findViewById(ViewIds.btn_exit).performClick();
        assertTrue(second.isFinishing());
    }

    @Test
    public void returningStartOpensTheMenuAndLoadsTheServerData() throws Exception {
        App.prefs.edit().putBoolean("new", false).commit();
        // The server listens on the port of the app's base url, so the app's own request reaches
        // it.
        int port = Uri.parse(App.instance.getString(StringIds.string_base_url)).getPort();
        GameServer server = GameServer.start(Paths.get("stubs/server/game.json"), port);
        try {
            MainActivity activity = start(null);
            assertEquals(ViewIds.navigation_menu, screen(activity));
            // The fetch runs off the main thread, so the test polls for up to 10 seconds and idles
            // the looper every 50 ms to deliver posted results. On timeout iap stays null and the
            // asserts below fail.
            long end = System.currentTimeMillis() + 10000;
            while (App.loadData().iap == null && System.currentTimeMillis() < end) {
                Thread.sleep(50);
                idle();
            }
            Data data = App.loadData();
            assertEquals("http://localhost:18080/", data.link);
            assertEquals(2, data.iap.size());
            assertEquals(1000L, data.iap.get("coins_1000").coin);
            idle();
            // The saved data is also pushed to dataLive, which needs one more idle to be
            // delivered.
            assertEquals(data.link, ((Data) App.dataLive.getValue()).link);
        } finally {
            server.stop();
        }
    }

    @Test
    public void aPostedMessageShowsUntilClosedOrTappedOutside() {
        MainActivity activity = start(null);
        ViewGroup root = activity.binding.root;
        // Each message adds one child after the views already there, so the count taken before
        // posting gives the message's index.
        int views = root.getChildCount();

        App.postResourceMessage(StringIds.not_support);
        idle();
        assertEquals(views + 1, root.getChildCount());
        TextView text = root.getChildAt(views).findViewById(ViewIds.tv_content);
        assertEquals(activity.getString(StringIds.not_support), text.getText().toString());
        root.getChildAt(views).findViewById(ViewIds.btn_close).performClick();
        assertEquals(views, root.getChildCount());

        App.messageLive.setValue("second");
        idle();
        // Tapping the overlay outside the message also removes it, and dialogShown returns to
        // false.
        root.getChildAt(views).performClick();
        assertEquals(views, root.getChildCount());
        assertFalse(activity.dialogShown);
    }

    @Test
    public void theThirdResumeWithReviewSetAsksTheReviewLibraryOnce() {
        Data data = new Data();
        data.review = true;
        App.saveData(data);
        ActivityController<MainActivity> controller = launch(null);
        // The launch is the first resume, and resumes 2 to 4 follow. The cumulative log count of
        // requestInAppReview must read 0, 1, 1: the review is asked on the third resume and not
        // again on the fourth.
        for (int resume = 2; resume <= 4; resume++) {
            controller.pause().resume();
            idle();
            long asked = ShadowLog.getLogs().stream().filter(log -> log.msg.contains("requestInAppReview")).count();
            assertEquals(resume >= 3 ? 1 : 0, asked);
        }
        // The review pref counts resumes: the launch plus three more gives 4.
        assertEquals(4, App.prefs.getInt("review", 0));
        assertTrue(controller.get().resumed);
        assertFalse(controller.get().isFinishing());
    }

    @Test
    public void aLaunchLinkWithANameSavesItAndTheBarsHide() {
        // The name parameter of a view intent is expected to be saved and published to nameLive,
        // and the data is then cleared from the intent.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("loto://start?name=Ann"));
        MainActivity activity = start(intent);
        assertEquals("Ann", App.prefs.getString("name", null));
        assertEquals("Ann", App.nameLive.getValue());
        assertNull(activity.getIntent().getData());
        // Both the status bar and the navigation bar must be hidden after start.
        WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
        assertFalse(insets.isVisible(WindowInsets.Type.statusBars()));
        assertFalse(insets.isVisible(WindowInsets.Type.navigationBars()));
    }

    @Test
    public void loadDataRejectsTruncatedAndTrailingInputAndReadsBlankAsNothing() {
        // With no data saved, loadData still returns a Data and writes it to the prefs, so the
        // data key is no longer empty.
        Data fresh = App.loadData();
        assertNotNull(fresh);
        assertFalse(App.prefs.getString("data", "").isEmpty());

        // A blank string reads as null. A cut-off object and text after a complete object both
        // throw JsonSyntaxException, so the whole input must parse.
        App.prefs.edit().putString("data", " ").commit();
        assertNull(App.loadData());
        App.prefs.edit().putString("data", "{\"review\":tr").commit();
        assertThrows(JsonSyntaxException.class, App::loadData);
        App.prefs.edit().putString("data", "{\"review\":true} x").commit();
        assertThrows(JsonSyntaxException.class, App::loadData);
    }

    @Test
    public void saveNameIgnoresNullButKeepsEmpty() {
        // null is ignored and Bob is kept, but an empty string is stored as it is.
        App.saveName("Bob");
        App.saveName(null);
        assertEquals("Bob", App.prefs.getString("name", null));
        App.saveName("");
        assertEquals("", App.prefs.getString("name", null));
    }
}
