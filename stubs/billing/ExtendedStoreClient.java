// Stand-in for the Play billing client's extended client (no registry serves the billing client).
// The stand-in store has no extended features: it is the plain StoreClient, and
// StoreClient.Builder never asks for it.
package billing;

import android.content.Context;

import params.PendingPurchaseOptions;

public final class ExtendedStoreClient extends StoreClient {
    public ExtendedStoreClient(PendingPurchaseOptions options, Context context, PurchasesUpdatedListener listener) {
        super(options, context, listener);
    }

    public ExtendedStoreClient(PendingPurchaseOptions options, Context context) {
        super(options, context);
    }
}
