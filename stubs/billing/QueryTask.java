// Stand-in for the Play billing client's purchases query task (no registry serves the billing
// client): run on the client's executor, it asks the store for the purchases that wait for
// acknowledgement and hands them to the listener on the main thread, before the timeout.
package billing;

import java.util.concurrent.Callable;

public final class QueryTask implements Callable<Object> {
    public final BillingConnection client;
    public final PurchasesUpdatedListener listener;

    public QueryTask(BillingConnection client, PurchasesUpdatedListener listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public Object call() {
        StoreAnswer answer = new StoreAnswer(4, listener, StandardResults.OK, client.queryPurchases());
        // The timeout was posted under this task as its token.
        client.getHandler().removeCallbacksAndMessages(this);
        client.getHandler().post(answer);
        return null;
    }
}
