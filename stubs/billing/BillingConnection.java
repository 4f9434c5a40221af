// Stand-in for the Play billing client's connection to the store (no registry serves the billing
// client): it connects, says whether it is ready, runs queries on its own thread with a timeout on
// the main thread, and logs the calls that could not run. StoreClient is the store behind it.
package billing;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.android.billingclient.api.Purchase;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;

public abstract class BillingConnection {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private boolean connected;

    /**
     * Submits task to executor and posts onTimeout to handler, to run unless the task answers
     * within timeoutMillis: the timeout is posted under the task as its token, and the task
     * removes it when it answers. Returns null when the executor takes no more tasks.
     */
    public static Future<?> executeAsync(Callable<?> task, long timeoutMillis, Runnable onTimeout, Handler handler, ExecutorService executor) {
        handler.postDelayed(onTimeout, task, timeoutMillis);
        try {
            return executor.submit(task);
        } catch (RejectedExecutionException e) {
            handler.removeCallbacksAndMessages(task);
            return null;
        }
    }

    /**
     * The store is on this machine: the connection is made at once and the listener told on the
     * main thread.
     */
    public void startConnection(BillingSetupListener listener) {
        connected = !executor.isShutdown();
        handler.post(new StoreAnswer(0, listener, currentResult(), null));
    }

    public boolean isReady() {
        return connected;
    }

    /**
     * The result of a call made now: ok once connected, else why not.
     */
    public PurchaseResult currentResult() {
        if (executor.isShutdown()) {
            return StandardResults.SERVICE_DISCONNECTED;
        }
        return connected ? StandardResults.OK : StandardResults.CLIENT_NOT_READY;
    }

    /**
     * Logs a call that could not run: reason is a code of why, operation the call (9 the
     * purchases query).
     */
    public void logResult(int reason, int operation, PurchaseResult result) {
        Log.w("BillingClient", "operation " + operation + " failed (" + reason + "): " + result.code + " " + result.message);
    }

    public Handler getHandler() {
        return handler;
    }

    public ExecutorService getExecutor() {
        return executor;
    }

    /**
     * The purchases that wait for acknowledgement; QueryTask runs it on the executor.
     */
    public abstract List<Purchase> queryPurchases();
}
