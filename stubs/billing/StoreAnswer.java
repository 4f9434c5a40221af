// Part of the Play billing client's stand-in (no registry serves the billing client): one answer
// of the store, delivered to its listener on the main thread. kind: 0 connected, 1 product
// details, 2 end of a purchase flow, 3 acknowledgement, 4 purchases query.
package billing;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.List;

public final class StoreAnswer implements Runnable {
    public final int kind;
    public final Object listener;
    public final PurchaseResult result;
    public final Object payload;

    public StoreAnswer(int kind, Object listener, PurchaseResult result, Object payload) {
        this.kind = kind;
        this.listener = listener;
        this.result = result;
        this.payload = payload;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        switch (kind) {
            case 0:
                ((BillingSetupListener) listener).onBillingSetupFinished(result);
                return;
            case 1:
                ((ProductDetailsListener) listener).onProductDetailsResponse(result, (ArrayList<ProductDetailsHolder>) payload);
                return;
            case 2:
                ((PurchasesUpdatedListener) listener).onPurchasesUpdated(result, (List<Purchase>) payload);
                return;
            case 3:
                ((ConsumeResponseListener) listener).onConsumeResponse(result);
                return;
            default:
                ((PurchasesUpdatedListener) listener).restorePurchases((List<Purchase>) payload);
        }
    }
}
