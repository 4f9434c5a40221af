/*
 * Drives the shop through MainActivity under Robolectric. setUp saves a Data with two products,
 * and openShop builds the activity, taps the shop button and idles the main looper so the list is
 * filled. StoreClient answers every purchase flow as cancelled unless the test has first queued a
 * payment with queuePayment. Its answers arrive as main-looper posts, so each check follows
 * idle(). Tests read the coins, which stay at 100 when nothing is granted, and the vip pref to see
 * whether a purchase was granted. The last test calls PurchaseListener and BillingCallback
 * directly to check the message each result code posts.
 */
package net.ixrovio.loto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.LinkedHashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.ads.BillingManager;
import app.ads.PurchaseListener;
import app.ads.StringIds;
import app.ads.ViewIds;
import billing.PurchaseResult;
import billing.StoreClient;
import scheduling.BillingCallback;

/** The shop through MainActivity and the menu's shop button, on the billing stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() {
        // Resets the static BillingManager so that state from an earlier test is not reused.
        BillingManager.instance = null;
        // With new set to false the activity opens on the menu rather than the login screen, so
        // btn_shop is there to tap.
        App.prefs.edit().putBoolean("new", false).apply();
        Data data = new Data();
        data.iap = new LinkedHashMap<>();
        // These keys are the ids in StoreClient's catalogue, so queryProductDetails finds both.
        // The prices checked later ($0.99, $4.99) come from that catalogue, not from these
        // entries.
        data.iap.put("coins_1000", iap("1,000 coins", 1000));
        data.iap.put("coins_10000", iap("10,000 coins", 10000));
        App.saveData(data);
    }

    /** App's live data is static: an activity left alive would take the next test's messages. */
    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    private static IAP iap(String title, long coin) {
        IAP iap = new IAP();
        iap.title = title;
        iap.coin = coin;
        return iap;
    }

    private RecyclerView openShop() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // The product query and the filling of the list arrive through main-looper posts, hence
        // the idle before the list is read.
        activity.findViewById(ViewIds.btn_shop).performClick();
        idle();
        return activity.findViewById(ViewIds.recycler_view);
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private String shownMessage() {
        // Searched from the whole window, because the message view is added on top of the screens
        // rather than inside the shop.
        return text(activity.getWindow().getDecorView(), ViewIds.tv_content);
    }

    @Test
    public void listsProductsAndUnpaidTapIsCanceled() {
        RecyclerView list = openShop();
        // Two rows, in the insertion order of the LinkedHashMap saved in setUp.
        assertEquals(2, list.getChildCount());
        assertEquals("1,000 coins", text(list.getChildAt(0), ViewIds.tv_title));
        assertEquals("$0.99", text(list.getChildAt(0), ViewIds.tv_price));
        assertEquals("10,000 coins", text(list.getChildAt(1), ViewIds.tv_title));
        assertEquals("$4.99", text(list.getChildAt(1), ViewIds.tv_price));
        assertEquals(View.GONE, activity.findViewById(ViewIds.tv_shop_empty).getVisibility());

        // No payment is queued, so the store answers code 1 and payment_canceled shows, with the
        // coins and vip left unchanged.
        list.getChildAt(0).performClick();
        idle();
        assertEquals(activity.getString(StringIds.payment_canceled), shownMessage());
        assertEquals(100, App.getCoin());
        assertFalse(App.prefs.getBoolean("vip", false));
    }

    @Test
    public void paidPurchaseIsAcknowledgedOnceWhileASecondTapStartsNone() {
        RecyclerView list = openShop();
        // Exactly one paid payment is queued. The first tap uses it, and the second tap must start
        // no flow of its own.
        StoreClient.queuePayment(false);
        list.getChildAt(1).performClick();
        list.getChildAt(1).performClick();
        idle();
        assertEquals(activity.getString(StringIds.payment_successful), shownMessage());
        // 10100 is the starting 100 plus a single 10,000 grant, so the coins were added only once
        // despite the two taps.
        assertEquals(10100, App.getCoin());
        assertTrue(App.prefs.getBoolean("vip", false));
    }

    @Test
    public void pendingPurchaseIsNotAcknowledged() {
        RecyclerView list = openShop();
        // The store gives a pending payment purchaseState 4, and the test expects payment_pending
        // with no coins or vip granted.
        StoreClient.queuePayment(true);
        list.getChildAt(0).performClick();
        idle();
        assertEquals(activity.getString(StringIds.payment_pending), shownMessage());
        assertEquals(100, App.getCoin());
        assertFalse(App.prefs.getBoolean("vip", false));
    }

    @Test
    public void shopShowsEmptyTextWhenNothingIsForSale() {
        // A Data with no products is saved, so the list stays empty, the empty text shows and the
        // loading view is hidden.
        App.saveData(new Data());
        openShop();
        assertEquals(View.VISIBLE, activity.findViewById(ViewIds.tv_shop_empty).getVisibility());
        assertEquals(View.GONE, activity.findViewById(ViewIds.loading).getVisibility());
    }

    /** Codes of a flow's end and of an acknowledgement, and the message each posts. */
    @Test
    public void resultCodesPostTheirMessages() {
        BillingManager manager = BillingManager.getInstance();
        PurchaseListener listener = new PurchaseListener(manager);
        // Pairs of a flow's result code and its expected message: 1 gives canceled, 5 and 7 give
        // pending, 6 and -1 give failed. setLoading(true) before each code shows that every one of
        // them clears purchasing.
        int[][] flowCodes = {{1, StringIds.payment_canceled}, {5, StringIds.payment_pending},
                {7, StringIds.payment_pending}, {6, StringIds.payment_failed}, {-1, StringIds.payment_failed}};
        for (int[] code : flowCodes) {
            manager.setLoading(true);
            listener.onPurchasesUpdated(new PurchaseResult(code[0], ""), null);
            assertEquals(App.instance.getString(code[1]), App.messageLive.getValue());
            assertFalse(manager.purchasing);
        }
        // Code 0 with null purchases posts nothing, so the message is cleared first to make that
        // visible.
        App.messageLive.setValue(null);
        listener.onPurchasesUpdated(new PurchaseResult(0, ""), null);
        assertNull(App.messageLive.getValue());

        // An acknowledgement callback for a 1,000-coin product. Code 8 posts nothing, 5 posts
        // pending and 6 posts failed, and none of them adds coins, which stay at 100.
        BillingCallback ack = new BillingCallback(manager, iap("1,000 coins", 1000), 3);
        ack.onConsumeResponse(new PurchaseResult(8, ""));
        assertNull(App.messageLive.getValue());
        ack.onConsumeResponse(new PurchaseResult(5, ""));
        assertEquals(App.instance.getString(StringIds.payment_pending), App.messageLive.getValue());
        ack.onConsumeResponse(new PurchaseResult(6, ""));
        assertEquals(App.instance.getString(StringIds.payment_failed), App.messageLive.getValue());
        assertEquals(100, App.getCoin());
    }
}

