/*
 * Serves two roles, and the constructor decides which one, because both roles share the three
 * untyped fields. The no-argument constructor, used by the lazy singleton, stores two
 * MutableLiveData objects and a store client whose purchase updates go to a PurchaseListener.
 * acknowledgePurchase then looks up the product in the loaded app data, flags loading and asks
 * that client to acknowledge the token, with a BillingCallback receiving the result. The int
 * constructor stores parallel arrays instead, which computeChanges diffs. Each method casts the
 * fields for one role only, so calling it on an object built for the other role throws
 * ClassCastException.
 */
package app.ads;

import android.content.Context;

import java.util.Arrays;
import java.util.LinkedHashMap;

import androidx.lifecycle.MutableLiveData;

import billing.AcknowledgeParams;
import billing.ExtendedStoreClient;
import billing.StoreClient;
import scheduling.BillingCallback;
import net.ixrovio.loto.App;
import net.ixrovio.loto.IAP;
import params.PendingPurchaseOptions;

public final class BillingManager {
    public static BillingManager instance;
    public final Object loadingState;
    public final Object lastValues;
    public final Object billingClient;
    public boolean purchasing;
    public boolean processed;

    /**
     * Builds per-slot arrays of one shared length: current counts, the last seen active flags and
     * the output change codes.
     */
    public BillingManager(int size) {
        this.loadingState = new long[size];
        this.lastValues = new boolean[size];
        this.billingClient = new int[size];
        Arrays.fill((long[]) this.loadingState, 0L);
        Arrays.fill((boolean[]) this.lastValues, false);
    }

    /**
     * Takes its Context from App.instance, so it must run after that is assigned; otherwise the
     * builder check throws IllegalArgumentException.
     */
    public BillingManager() {
        this.loadingState = new MutableLiveData();
        this.lastValues = new MutableLiveData();
        App app = App.instance;
        Context context = app;
        PurchaseListener purchaseListener = new PurchaseListener(this);
        StoreClient.Builder builder = new StoreClient.Builder(app);
        builder.listener = purchaseListener;
        builder.pendingOptions = new PendingPurchaseOptions(10);
        if (context == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        if ((PurchaseListener) builder.listener == null) {
            throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
        }
        if ((PendingPurchaseOptions) builder.pendingOptions == null) {
            throw new IllegalArgumentException("Pending purchases for one-time products must be supported.");
        }
        ((PendingPurchaseOptions) builder.pendingOptions).getClass();
        StoreClient client;
        if ((PurchaseListener) builder.listener != null) {
            PendingPurchaseOptions options = (PendingPurchaseOptions) builder.pendingOptions;
            PurchaseListener purchasesUpdatedListener = (PurchaseListener) builder.listener;
            client = builder.extended() ? new ExtendedStoreClient(options, app, purchasesUpdatedListener) : new StoreClient(options, app, purchasesUpdatedListener);
        } else {
            PendingPurchaseOptions options2 = (PendingPurchaseOptions) builder.pendingOptions;
            client = builder.extended() ? new ExtendedStoreClient(options2, app) : new StoreClient(options2, app);
        }
        this.billingClient = client;
    }

    /**
     * Unsynchronised lazy creation; this path always builds the store-client variant.
     */
    public static BillingManager getInstance() {
        if (instance == null) {
            instance = new BillingManager();
        }
        return instance;
    }

    public int[] computeChanges() {
        // Runs only while purchasing is set and processed is clear. Example: counts [3, 0] against
        // last flags [false, false] give codes [1, 0] and flags [true, false]. The same code array
        // is returned on every call and overwritten by the next run, and calls return null while
        // processed stays true.
        synchronized (this) {
            if (this.purchasing && !this.processed) {
                // 1 = became active, 2 = became inactive, 0 = unchanged.
                for (int i = 0; i < ((long[]) this.loadingState).length; i++) {
                    boolean z = ((long[]) this.loadingState)[i] > 0;
                    if (z != ((boolean[]) this.lastValues)[i]) {
                        ((int[]) this.billingClient)[i] = z ? 1 : 2;
                    } else {
                        ((int[]) this.billingClient)[i] = 0;
                    }
                    ((boolean[]) lastValues)[i] = z;
                }
                this.processed = true;
                this.purchasing = false;
                return (int[]) billingClient;
            }
            return null;
        }
    }

    /**
     * Casts loadingState to MutableLiveData, so it works only on the singleton, and setValue must
     * run on the main thread.
     */
    public void setLoading(boolean z) {
        this.purchasing = z;
        ((MutableLiveData) this.loadingState).setValue(z);
    }

    /**
     * Returns silently when no iap map is loaded or the id is not in it; loading is set before the
     * token check, so a null token throws with loading already true.
     */
    public void acknowledgePurchase(String productId, String purchaseToken) {
        IAP product;
        LinkedHashMap<String, IAP> products = App.loadData().iap;
        if (products == null) {
            return;
        }
        product = products.get(productId);
        if (product == null) {
            return;
        }
        setLoading(true);
        if (purchaseToken == null) {
            throw new IllegalArgumentException("Purchase token must be set");
        }
        AcknowledgeParams params = new AcknowledgeParams();
        params.purchaseToken = purchaseToken;
        BillingCallback acknowledgePurchaseResponseListener = new BillingCallback(this, product, 3);
        ((StoreClient) billingClient).acknowledgePurchase(params, acknowledgePurchaseResponseListener);
    }
}
