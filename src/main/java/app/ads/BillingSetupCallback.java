package app.ads;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import billing.BillingSetupListener;
import billing.ProductDetailsHolder;
import billing.ProductDetailsListener;
import billing.PurchaseResult;
import billing.StoreClient;
import net.ixrovio.loto.App;
import net.ixrovio.loto.IAP;
import scheduling.BillingCallback;

/**
 * The shop's billing setup listener: once the store is connected, it asks for the details of
 * Data.iap's products and hands them, with the iap map, to BillingCallback.onProductDetailsReceived.
 * Loading is cleared here when there is nothing to show.
 */
public final class BillingSetupCallback implements BillingSetupListener, ProductDetailsListener {
    public final BillingManager manager;
    public LinkedHashMap<String, IAP> iaps;

    public BillingSetupCallback(BillingManager manager) {
        this.manager = manager;
    }

    @Override
    public void onBillingSetupFinished(PurchaseResult result) {
        iaps = App.loadData().iap;
        if (result.code != 0 || iaps == null || iaps.isEmpty()) {
            manager.setLoading(false);
            return;
        }
        ((StoreClient) manager.billingClient).queryProductDetails(new ArrayList<>(iaps.keySet()), this);
    }

    @Override
    public void onProductDetailsResponse(PurchaseResult result, ArrayList<ProductDetailsHolder> details) {
        if (details.isEmpty()) {
            manager.setLoading(false);
            return;
        }
        new BillingCallback(this, iaps, 4).onProductDetailsReceived(details);
    }
}
