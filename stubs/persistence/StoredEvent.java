// Stand-in for the ads SDK's stored event (no registry serves the ads SDK): one row of the table
// events, with its query (backend, priority, extras) and its content.
package persistence;

import events.EventQuery;
import events.EventSnapshot;

public final class StoredEvent {
    public final long id;
    public final EventQuery query;
    public final EventSnapshot snapshot;

    public StoredEvent(long id, EventQuery query, EventSnapshot snapshot) {
        this.id = id;
        this.query = query;
        this.snapshot = snapshot;
    }
}
