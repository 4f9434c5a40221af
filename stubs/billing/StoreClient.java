// Stand-in for the Play billing client and its store (no registry serves the billing client). The
// store sells the products of its own catalogue below. It answers unpaid: a purchase flow ends
// with code 1 (cancelled by the user) unless a test's own call to queuePayment has paid the next
// flow; nothing in the app calls it. A paid purchase waits for acknowledgement; acknowledging it
// consumes it, so the coins can be bought again. Answers reach the listeners on the main thread.
package billing;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.Purchase;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.UUID;

import lists.Lists;
import params.PendingPurchaseOptions;

public class StoreClient extends BillingConnection implements PurchaseClient {
    /**
     * The store's catalogue: product id, formatted price, currency.
     */
    private static final String[][] CATALOGUE = {
            {"coins_1000", "$0.99", "USD"},
            {"coins_10000", "$4.99", "USD"},
    };
    /**
     * Payments that tests made for the next flows: true for a pending one.
     */
    private static final ArrayDeque<Boolean> payments = new ArrayDeque<>();

    public final PendingPurchaseOptions options;
    public final Context context;
    public final PurchasesUpdatedListener listener;
    /**
     * The purchases that wait for acknowledgement, by token.
     */
    private final LinkedHashMap<String, Purchase> purchases = new LinkedHashMap<>();

    public StoreClient(PendingPurchaseOptions options, Context context, PurchasesUpdatedListener listener) {
        this.options = options;
        this.context = context;
        this.listener = listener;
    }

    public StoreClient(PendingPurchaseOptions options, Context context) {
        this(options, context, null);
    }

    /**
     * For tests only: pays the next purchase flow, as a pending payment when pending is set.
     */
    public static void queuePayment(boolean pending) {
        synchronized (payments) {
            payments.add(pending);
        }
    }

    /**
     * Answers the details of the asked products that the catalogue holds.
     */
    public void queryProductDetails(List<String> productIds, ProductDetailsListener detailsListener) {
        ArrayList<ProductDetailsHolder> details = new ArrayList<>();
        if (isReady()) {
            for (String productId : productIds) {
                for (String[] product : CATALOGUE) {
                    if (product[0].equals(productId)) {
                        details.add(new ProductDetailsHolder(productId, context.getPackageName(), new PriceInfo(product[1], product[2], "offer-" + productId)));
                    }
                }
            }
        }
        getHandler().post(new StoreAnswer(1, detailsListener, currentResult(), details));
    }

    /**
     * Buys the flow's first product: paid or pending when a test has paid, else cancelled.
     */
    @Override
    public void launchBillingFlow(Activity activity, PurchaseFlowParams params) {
        if (!isReady()) {
            getHandler().post(new StoreAnswer(2, listener, currentResult(), null));
            return;
        }
        Boolean pending;
        synchronized (payments) {
            pending = payments.poll();
        }
        if (pending == null) {
            getHandler().post(new StoreAnswer(2, listener, StandardResults.USER_CANCELED, null));
            return;
        }
        String token = UUID.randomUUID().toString();
        Purchase purchase;
        try {
            JSONObject json = new JSONObject();
            json.put("productId", params.productParamsList.get(0).product.productId);
            json.put("packageName", context.getPackageName());
            json.put("purchaseToken", token);
            json.put("purchaseState", pending ? 4 : 0);
            json.put("purchaseTime", System.currentTimeMillis());
            purchase = new Purchase(json.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        synchronized (purchases) {
            purchases.put(token, purchase);
        }
        getHandler().post(new StoreAnswer(2, listener, StandardResults.OK, Lists.of(purchase)));
    }

    /**
     * Only a paid purchase that waits for acknowledgement is acknowledged (and consumed); any
     * other token is answered with code 8, not owned.
     */
    public void acknowledgePurchase(AcknowledgeParams params, ConsumeResponseListener ackListener) {
        PurchaseResult result = currentResult();
        if (isReady()) {
            synchronized (purchases) {
                Purchase purchase = purchases.get(params.purchaseToken);
                if (purchase != null && purchase.json.optInt("purchaseState") == 0) {
                    purchases.remove(params.purchaseToken);
                } else {
                    result = StandardResults.ITEM_NOT_OWNED;
                }
            }
        }
        getHandler().post(new StoreAnswer(3, ackListener, result, null));
    }

    @Override
    public List<Purchase> queryPurchases() {
        synchronized (purchases) {
            return Lists.copyOf(purchases.values());
        }
    }

    /**
     * The builder of a client: the app's context, its purchases listener and its pending
     * purchases settings.
     */
    public static final class Builder {
        public final Context context;
        public PurchasesUpdatedListener listener;
        public PendingPurchaseOptions pendingOptions;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Whether the extended client is wanted; this store has no extended features, so never.
         */
        public boolean extended() {
            return false;
        }
    }
}
