/*
 * Tests BillingCallback's event-log modes against a real SQLite database from EventDatabase under
 * Robolectric, and also BillingManager's counter-array mode. The first test inserts four events
 * and one metadata row, loads a batch, deletes that batch, then records drops twice. The second
 * test checks that computeChanges reports a change once and then returns null until its flags are
 * reset.
 */
package net.ixrovio.loto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ContentValues;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ads.BillingManager;
import events.EventQuery;
import persistence.EventDatabase;
import persistence.StoredEvent;
import scheduling.BillingCallback;
import scheduling.EventRepository;
import transport.Priority;

/** BillingCallback's event-log work on a real SQLite event log, and BillingManager's array mode. */
@RunWith(RobolectricTestRunner.class)
public class EventLogTest {

    /**
     * Inserts one event for the backend "ads", storing the priority as its ordinal, and returns
     * the new row id. event_time is the same fixed value for every row.
     */
    private static long addEvent(SQLiteDatabase db, Priority priority, String payload) {
        ContentValues values = new ContentValues();
        values.put("backend_name", "ads");
        values.put("priority", priority.ordinal());
        values.put("payload", payload);
        values.put("event_time", 1L);
        return db.insertOrThrow("events", null, values);
    }

    @Test
    public void applyLoadsABatchWithMetadataAndRunBatchDeletesAndCountsDrops() {
        EventDatabase store = new EventDatabase(RuntimeEnvironment.getApplication(), null, 3);
        SQLiteDatabase db = store.getDatabase();
        addEvent(db, Priority.HIGHEST, "h1");
        addEvent(db, Priority.DEFAULT, "d1");
        long d2 = addEvent(db, Priority.DEFAULT, "d2");
        addEvent(db, Priority.VERY_LOW, "v1");
        ContentValues meta = new ContentValues();
        meta.put("event_id", d2);
        meta.put("name", "slot");
        meta.put("value", "top");
        // The metadata row points at d2 by its row id, so it must come back on d2's batch entry
        // and no other.
        db.insertOrThrow("event_metadata", null, meta);

        // Two of the asked priority, then the batch is filled from the others.
        ArrayList<StoredEvent> batch = (ArrayList<StoredEvent>) new BillingCallback(store,
                new EventQuery("ads", Priority.DEFAULT, null), 1).apply(db);
        String[] payloads = new String[batch.size()];
        for (int i = 0; i < payloads.length; i++) {
            payloads[i] = batch.get(i).snapshot.payload;
        }
        // Of the four events, h1 is the one left out, and the order is d1, d2, v1.
        assertArrayEquals(new String[]{"d1", "d2", "v1"}, payloads);
        // Index 1 is d2, the owner of the metadata row. Index 0 is d1, which has no metadata and
        // so yields an empty map.
        assertEquals("top", batch.get(1).snapshot.metadata.get("slot"));
        assertEquals(0, batch.get(0).snapshot.metadata.size());

        EventRepository repository = new EventRepository(store, store);
        new BillingCallback(repository, batch, 0).runBatch();
        // Only h1 remains after the three batched events are deleted, and d2's metadata row is
        // deleted with them.
        assertEquals(1, DatabaseUtils.queryNumEntries(db, "events"));
        assertEquals(0, DatabaseUtils.queryNumEntries(db, "event_metadata"));

        new BillingCallback(repository, Collections.singletonMap("ads", 2), 2).runBatch();
        new BillingCallback(repository, Collections.singletonMap("ads", 3), 2).runBatch();
        // The two drop reports for "ads" add up (2 + 3 = 5) in the first row found for that
        // source.
        assertEquals(5, DatabaseUtils.longForQuery(db, "SELECT count FROM dropped_events WHERE log_source = ?", new String[]{"ads"}));
        store.close();
    }

    @Test
    public void computeChangesReportsEachSlotOncePerPhase() {
        BillingManager manager = new BillingManager(3);
        // In this mode loadingState is a long[] of counters, and the test writes its slots
        // directly.
        long[] counters = (long[]) manager.loadingState;
        counters[0] = 3;
        manager.purchasing = true;
        // With slot 0 set to 3 and purchasing true, the first call returns {1, 0, 0}. The second
        // call returns null, so each change is reported only once.
        assertArrayEquals(new int[]{1, 0, 0}, manager.computeChanges());
        assertNull(manager.computeChanges());

        counters[0] = 0;
        counters[2] = 1;
        // Both processed and purchasing are reset to start a second phase. That phase reports
        // once, with the array below, and then returns null again.
        manager.processed = false;
        manager.purchasing = true;
        assertArrayEquals(new int[]{2, 0, 1}, manager.computeChanges());
        assertNull(manager.computeChanges());
    }
}
