/*
 * Routes purchase results from the store client to BillingManager. onPurchasesUpdated first ends
 * the loading state, then either posts a message for the response code or, on code 0, acknowledges
 * every purchase in the list that is not pending. restorePurchases acknowledges non-pending
 * purchases from a given list and leaves the loading flag alone.
 */
package app.ads;

import android.util.Log;

import com.android.billingclient.api.Purchase;

import java.util.List;

import billing.PurchaseResult;
import billing.PurchasesUpdatedListener;
import net.ixrovio.loto.App;

public final class PurchaseListener implements PurchasesUpdatedListener {
    public final BillingManager manager;

    public PurchaseListener(BillingManager billingManager) {
        this.manager = billingManager;
    }

    public void onPurchasesUpdated(PurchaseResult billingResult, List<Purchase> list) {
        // Cleared first, so every outcome, including the early returns, ends the loading state.
        this.manager.setLoading(false);
        Log.v("onPurchasesUpdated", billingResult.code + " " + billingResult.message);
        int responseCode = billingResult.code;
        if (responseCode == 1) {
            App.postResourceMessage(StringIds.payment_canceled);
            return;
        }
        // Code 5 skips both inner checks and reaches the final pending message, the same text that
        // code 7 posts.
        if (responseCode != 5) {
            if (responseCode == 7) {
                App.postResourceMessage(StringIds.payment_pending);
                return;
            }
            if (responseCode != 0) {
                App.postResourceMessage(StringIds.payment_failed);
                return;
            } else {
                if (list == null || list.isEmpty()) {
                    return;
                }
                for (Purchase purchase : list) {
                    if (purchase != null) {
                        // Purchase state 4 is reported as pending.
                        if (purchase.json.optInt("purchaseState", 1) == 4) {
                            App.postResourceMessage(StringIds.payment_pending);
                        }
                        // Every other state is acknowledged, with the first entry of getProducts()
                        // as the product id and getPurchaseToken() as the token.
                        if (purchase.json.optInt("purchaseState", 1) != 4) {
                            // Only the first product id of each purchase is passed on;
                            // acknowledgePurchase ignores ids that are missing from the loaded iap
                            // map.
                            this.manager.acknowledgePurchase((String) purchase.getProducts().get(0), purchase.getPurchaseToken());
                        }
                    }
                }
                return;
            }
        }
        App.postResourceMessage(StringIds.payment_pending);
    }

    public void restorePurchases(List<Purchase> list) {
        // Throws NullPointerException at once if the listener was built without a manager.
        this.manager.getClass();
        // The list must be non-null, since size() is called before the empty check.
        Log.v("checkLastPurchase", String.valueOf(list.size()));
        if (list.isEmpty()) {
            return;
        }
        for (Purchase purchase : list) {
            if (purchase != null && purchase.json.optInt("purchaseState", 1) != 4) {
                Log.v("checkLastPurchase", ((String) purchase.getProducts().get(0)) + " " + purchase.getPurchaseToken());
                this.manager.acknowledgePurchase((String) purchase.getProducts().get(0), purchase.getPurchaseToken());
            }
        }
    }
}
