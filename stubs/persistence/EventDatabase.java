// Stand-in for the ads SDK's event log (no registry serves the ads SDK): an SQLite store of events
// (table events), their metadata (table event_metadata, deleted with their event) and the counts
// of dropped events (table dropped_events).
package persistence;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.HashMap;

import events.EventQuery;
import events.EventSnapshot;
import metrics.FailureReason;

public final class EventDatabase extends SQLiteOpenHelper {
    public final Config config;

    /**
     * name: the database file, null for one in memory; loadBatchSize: the most events loaded at
     * once.
     */
    public EventDatabase(Context context, String name, int loadBatchSize) {
        super(context, name, null, 1);
        this.config = new Config(loadBatchSize);
    }

    /**
     * The ids of events as an SQL list: "(1,2,3)".
     */
    public static String toIdList(Iterable<StoredEvent> events) {
        StringBuilder list = new StringBuilder("(");
        for (StoredEvent event : events) {
            if (list.length() > 1) {
                list.append(',');
            }
            list.append(event.id);
        }
        return list.append(')').toString();
    }

    @Override
    public void onConfigure(SQLiteDatabase database) {
        database.setForeignKeyConstraintsEnabled(true);
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        database.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, backend_name TEXT NOT NULL, priority INTEGER NOT NULL, extras TEXT, payload TEXT, event_time INTEGER NOT NULL)");
        database.execSQL("CREATE TABLE event_metadata (_id INTEGER PRIMARY KEY, event_id INTEGER NOT NULL REFERENCES events(_id) ON DELETE CASCADE, name TEXT NOT NULL, value TEXT NOT NULL)");
        database.execSQL("CREATE TABLE dropped_events (log_source TEXT NOT NULL, reason INTEGER NOT NULL, count INTEGER NOT NULL, PRIMARY KEY (log_source, reason))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
    }

    public SQLiteDatabase getDatabase() {
        return getWritableDatabase();
    }

    /**
     * The oldest events of the query's backend, priority and extras, at most limit, without
     * metadata.
     */
    public ArrayList<StoredEvent> loadEvents(SQLiteDatabase database, EventQuery query, int limit) {
        String selection = "backend_name = ? AND priority = ? AND " + (query.extras == null ? "extras IS NULL" : "extras = ?");
        String priority = String.valueOf(query.priority.ordinal());
        String[] args = query.extras == null ? new String[]{query.backendName, priority} : new String[]{query.backendName, priority, query.extras};
        ArrayList<StoredEvent> events = new ArrayList<>();
        Cursor cursor = database.query("events", new String[]{"_id", "payload", "event_time"}, selection, args, null, null, "_id", String.valueOf(limit));
        try {
            while (cursor.moveToNext()) {
                EventSnapshot snapshot = new EventSnapshot(cursor.getString(1), cursor.getLong(2), new HashMap<String, String>());
                events.add(new StoredEvent(cursor.getLong(0), query, snapshot));
            }
        } finally {
            cursor.close();
        }
        return events;
    }

    /**
     * Adds count to the dropped events of logSource for reason.
     */
    public void recordDroppedEvents(int count, FailureReason reason, String logSource) {
        SQLiteDatabase database = getDatabase();
        SQLiteStatement update = database.compileStatement("UPDATE dropped_events SET count = count + ? WHERE log_source = ? AND reason = ?");
        update.bindLong(1, count);
        update.bindString(2, logSource);
        update.bindLong(3, reason.ordinal());
        int updated = update.executeUpdateDelete();
        update.close();
        if (updated == 0) {
            ContentValues values = new ContentValues();
            values.put("log_source", logSource);
            values.put("reason", reason.ordinal());
            values.put("count", count);
            database.insertOrThrow("dropped_events", null, values);
        }
    }

    public static final class Config {
        public final int loadBatchSize;

        public Config(int loadBatchSize) {
            this.loadBatchSize = loadBatchSize;
        }
    }
}
