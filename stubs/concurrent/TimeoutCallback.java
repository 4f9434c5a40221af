// Stand-in for the Play billing client's timeout of a purchases query (no registry serves the
// billing client): when the store has not answered in time, the query is logged as timed out,
// with reason as its code, and the listener gets no purchases.
package concurrent;

import billing.BillingConnection;
import billing.PurchasesUpdatedListener;
import billing.StandardResults;
import lists.Lists;

public final class TimeoutCallback implements Runnable {
    public final BillingConnection client;
    public final PurchasesUpdatedListener listener;
    public final int reason;

    public TimeoutCallback(BillingConnection client, PurchasesUpdatedListener listener, int reason) {
        this.client = client;
        this.listener = listener;
        this.reason = reason;
    }

    @Override
    public void run() {
        client.logResult(reason, 9, StandardResults.SERVICE_TIMEOUT);
        listener.restorePurchases(Lists.of());
    }
}
