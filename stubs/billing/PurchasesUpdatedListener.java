// Stand-in for the Play billing client's purchase listeners (no registry serves the billing
// client): the end of a purchase flow, and the answer of a purchases query.
package billing;

import com.android.billingclient.api.Purchase;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(PurchaseResult result, List<Purchase> purchases);

    void restorePurchases(List<Purchase> purchases);
}
