// Stand-in for the ads SDK's event uploader's stores (no registry serves the ads SDK): the store
// of events and the store that counts dropped events, both an EventDatabase.
package scheduling;

import persistence.EventDatabase;

public final class EventRepository {
    public final EventDatabase eventStore;
    public final EventDatabase droppedEventStore;

    public EventRepository(EventDatabase eventStore, EventDatabase droppedEventStore) {
        this.eventStore = eventStore;
        this.droppedEventStore = droppedEventStore;
    }
}
