/*
 * One object serves several callback roles, casting owner and payload to whatever each role needs.
 * runBatch deletes stored events by id or records dropped-event counts, and apply loads a batch of
 * events with their metadata attached. onConsumeResponse credits a finished purchase.
 * onProductDetailsReceived prices the product map, publishes it and then queries existing
 * purchases. onComplete opens the review flow once the review request succeeds. The roles share
 * only the two fields, so each caller must supply the owner and payload types its method expects.
 */
package scheduling;

import android.app.Activity;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import lists.Lists;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

import app.ads.BillingManager;
import app.ads.BillingSetupCallback;
import app.ads.PurchaseListener;
import app.ads.StringIds;

import metrics.FailureReason;
import persistence.DatabaseOperation;
import persistence.EventDatabase;
import persistence.EventMetadata;
import persistence.StoredEvent;
import synchronization.DatabaseJob;
import billing.BillingConnection;
import billing.ConsumeResponseListener;
import billing.PurchaseResult;
import billing.PriceInfo;
import billing.ProductDetailsHolder;
import billing.QueryTask;
import billing.StandardResults;
import transport.Priority;
import events.EventQuery;
import events.EventSnapshot;
import concurrent.TimeoutCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

import support.MetadataBuilder;

import net.ixrovio.loto.App;
import net.ixrovio.loto.IAP;
import net.ixrovio.loto.MainActivity;

/**
 * Shared callback: kind selects which body of runBatch runs; the other methods
 * serve the event store, the billing responses and the review flow.
 */
public final class BillingCallback implements DatabaseJob, DatabaseOperation, OnCompleteListener, ConsumeResponseListener {
    /**
     * Selects the runBatch body: 0 deletes events, any other value records dropped counts; the
     * other callbacks ignore it.
     */
    public final int kind;
    /**
     * Each method casts these to its own types, so a wrong type only fails with ClassCastException
     * when that method runs.
     */
    public final Object owner, payload;


    public BillingCallback(Object owner, Object payload, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public Object runBatch() {
        switch (kind) {
            // Kind 0: payload is an iterable of event ids, turned into one SQL list by toIdList
            // and deleted in a single statement.
            case 0:
                EventDatabase eventDatabase = (EventDatabase) ((EventRepository) owner).eventStore;
                Iterable iterable = (Iterable) payload;
                // With no ids nothing is compiled or executed.
                if (iterable.iterator().hasNext()) {
                    String sql = "DELETE FROM events WHERE _id in " + EventDatabase.toIdList(iterable);
                    SQLiteStatement compileStatement = eventDatabase.getDatabase().compileStatement(sql);
                    compileStatement.execute();
                }
                return null;
            // Other kinds: payload maps a string key to an Integer count, and each entry is
            // recorded as dropped with reason INVALID_PAYLOD, e.g. {"a"=3} records 3 drops for
            // "a".
            default:
                EventRepository repository = (EventRepository) owner;
                for (Map.Entry entry : (Set<Map.Entry>) ((Map) this.payload).entrySet()) {
                    ((EventDatabase) repository.droppedEventStore).recordDroppedEvents(((Integer) entry.getValue()).intValue(), FailureReason.INVALID_PAYLOD, (String) entry.getKey());
                }
                return null;
        }
    }

    @Override
    public Object apply(Object obj) {
        // obj is the open database; owner is the event store whose config supplies the batch
        // limit.
        SQLiteDatabase database = (SQLiteDatabase) obj;
        EventDatabase eventDatabase = (EventDatabase) this.owner;
        int batchSize = eventDatabase.config.loadBatchSize;
        EventQuery eventQuery = (EventQuery) this.payload;
        // Loads up to loadBatchSize events of the query's own priority first.
        ArrayList events = eventDatabase.loadEvents(database, eventQuery, batchSize);
        // Fill the rest of the batch with events of the other priorities.
        for (Priority priority : Priority.values()) {
            if (priority == eventQuery.priority) continue;
            // Example: with loadBatchSize 100 and 70 events loaded, the next priority may add at
            // most 30; once remaining reaches 0 the loop stops.
            int size = events.size();
            int remaining = eventDatabase.config.loadBatchSize - size;
            if (remaining > 0) {
                EventQuery.Builder builder = EventQuery.builder();
                // Queries for other priorities keep the backend name and extras of the original
                // query.
                builder.setBackendName(eventQuery.backendName);
                if (priority != null) {
                    builder.priority = priority;
                    builder.extras = eventQuery.extras;
                    events.addAll(eventDatabase.loadEvents(database, builder.build(), remaining));
                } else {
                    throw new NullPointerException("Null priority");
                }
            } else {
                break;
            }
        }
        // Maps each event id to the set of its metadata name/value pairs.
        HashMap hashMap = new HashMap();
        // Builds a comma-separated id list, e.g. ids 4, 7, 9 give "event_id IN (4,7,9)".
        StringBuilder sb = new StringBuilder("event_id IN (");
        for (int index = 0; index < events.size(); index++) {
            sb.append(((StoredEvent) events.get(index)).id);
            if (index < events.size() - 1) {
                sb.append(',');
            }
        }
        sb.append(')');
        Cursor query = database.query("event_metadata", new String[]{"event_id", "name", "value"}, sb.toString(), null, null, null, null);
        try {
            while (query.moveToNext()) {
                long eventId = query.getLong(0);
                Set set = (Set) hashMap.get(eventId);
                // The first row seen for an id creates its set.
                if (set == null) {
                    set = new HashSet();
                    hashMap.put(eventId, set);
                }
                set.add(new EventMetadata(query.getString(1), query.getString(2)));
            }
            // The cursor is closed before the events are rebuilt; the catch closes it on any
            // failure and rethrows.
            query.close();
            ListIterator listIterator = events.listIterator();
            while (listIterator.hasNext()) {
                StoredEvent storedEvent = (StoredEvent) listIterator.next();
                // Events with no metadata rows stay as loaded; the others are replaced in place
                // through the iterator, so list order is kept.
                if (hashMap.containsKey(storedEvent.id)) {
                    // The new snapshot is the old one plus every stored pair for that id.
                    MetadataBuilder metadataBuilder = storedEvent.snapshot.toBuilder();
                    long storedId = storedEvent.id;
                    for (EventMetadata eventMetadata : (Set<EventMetadata>) hashMap.get(storedId)) {
                        metadataBuilder.addMetadata(eventMetadata.name, eventMetadata.value);
                    }
                    EventSnapshot snapshot = metadataBuilder.build();
                    listIterator.set(new StoredEvent(storedId, storedEvent.query, snapshot));
                }
            }
            return events;
        } catch (Throwable th) {
            query.close();
            throw th;
        }
    }


    @Override
    public void onConsumeResponse(PurchaseResult billingResult) {
        BillingManager billingManager = (BillingManager) owner;
        // Loading ends first, whatever the result code.
        billingManager.setLoading(false);
        Log.v("onConsumeResponse", "A: " + billingResult.code + " " + billingResult.message);
        // Code 0 credits the purchase, 8 is ignored silently, 5 reports pending, and any other
        // code reports failure.
        switch (billingResult.code) {
            case 0: {
                IAP iap = (IAP) payload;
                // Example: a balance of 50 and iap.coin of 100 give 150; the vip flag is then set
                // for good.
                App.setCoin(App.getCoin() + iap.coin);
                App.prefs.edit().putBoolean("vip", true).apply();
                App.postResourceMessage(StringIds.payment_successful);
                break;
            }
            case 8:
                break;
            case 5:
                App.postResourceMessage(StringIds.payment_pending);
                break;
            default:
                App.postResourceMessage(StringIds.payment_failed);
                break;
        }
    }

    public void onProductDetailsReceived(final ArrayList productDetailsHolderList) {
        // owner is the setup callback; payload is a LinkedHashMap from product id to IAP, updated
        // in place.
        BillingSetupCallback billingSetupCallback = (BillingSetupCallback) owner;
        // An empty details list leaves everything untouched, including the loading state and the
        // purchase query.
        if (!productDetailsHolderList.isEmpty()) {
            ArrayList<IAP> inAppProducts = new ArrayList();
            for (int order = 0; order < productDetailsHolderList.size(); order++) {
                PriceInfo pricingPhase = (PriceInfo) ((ProductDetailsHolder) productDetailsHolderList.get(order)).getPriceInfo();
                // Details without price info are skipped, so their IAP gets no productDetails and
                // is left out of the published list.
                if (pricingPhase != null) {
                    String productId = ((ProductDetailsHolder) productDetailsHolderList.get(order)).productId;
                    SharedPreferences prefs = App.prefs;
                    String currencyCode = pricingPhase.currencyCode;
                    // Only the first non-empty currency code is stored under "code"; later codes
                    // never overwrite it.
                    if (currencyCode != null && !currencyCode.isEmpty() && App.prefs.getString("code", "").isEmpty())
                        App.prefs.edit().putString("code", currencyCode).apply();
                    LinkedHashMap iaps = (LinkedHashMap) payload;
                    IAP productDetail = (IAP) iaps.get(productId);
                    // Product ids missing from the map are ignored.
                    if (productDetail != null) {
                        productDetail.productDetails = (ProductDetailsHolder) productDetailsHolderList.get(order);
                        productDetail.price = pricingPhase.formattedPrice;
                        Log.v("price", pricingPhase.formattedPrice);
                        iaps.put(productId, productDetail);
                    }
                }
            }
            // Iterating the LinkedHashMap gives the map's insertion order, not the order of the
            // details list.
            for (Map.Entry entry : (Set<Map.Entry>) ((LinkedHashMap) payload).entrySet()) {
                IAP inAppProduct = (IAP) entry.getValue();
                if (inAppProduct.productDetails != null) {
                    inAppProducts.add(inAppProduct);
                }
            }

            BillingManager billingManager = (BillingManager) billingSetupCallback.manager;
            ((MutableLiveData) billingManager.lastValues).setValue(inAppProducts);
            billingManager.setLoading(false);
            BillingConnection billingClient = (BillingConnection) billingManager.billingClient;
            // Without a billing client the products stay published but no purchase query runs.
            if (billingClient == null) {
                return;
            }
            // Each failure path below answers this listener with an empty purchase list.
            PurchaseListener purchaseResponseListener = new PurchaseListener(billingManager);
            if (!billingClient.isReady()) {
                billingClient.logResult(2, 9, StandardResults.CLIENT_NOT_READY);
                purchaseResponseListener.restorePurchases(Lists.of());
            } else if (TextUtils.isEmpty("inapp")) {
                Log.w("BillingClient", "Please provide a valid product type.");
                billingClient.logResult(50, 9, StandardResults.INVALID_PRODUCT_TYPE);
                purchaseResponseListener.restorePurchases(Lists.of());
            } else {
                // executeAsync runs QueryTask on the client's executor with a 30000 ms limit
                // handled by TimeoutCallback; a null return means the task could not be started,
                // which is logged with the client's current result.
                if (BillingConnection.executeAsync(new QueryTask(billingClient, purchaseResponseListener), 30000L, new TimeoutCallback(billingClient, purchaseResponseListener, 10), billingClient.getHandler(), billingClient.getExecutor()) == null) {
                    billingClient.logResult(25, 9, billingClient.currentResult());
                    purchaseResponseListener.restorePurchases(Lists.of());
                }
            }
        }
    }

    @Override
    public void onComplete(Task task) {
        Activity mainActivity = (MainActivity) owner;
        // A failed review request ends here without showing anything.
        if (!task.isSuccessful()) return;
        ReviewInfo reviewInfo = (ReviewInfo) task.getResult();
        // payload is the ReviewManager for the review flow; owner is the activity it is launched
        // over.
        ReviewManager reviewManager = (ReviewManager) payload;
        reviewManager.launchReviewFlow(mainActivity, reviewInfo);
    }

}
