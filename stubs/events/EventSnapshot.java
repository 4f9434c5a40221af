// Stand-in for the ads SDK's logged event (no registry serves the ads SDK): its payload, its time
// and its metadata.
package events;

import java.util.Map;

import support.MetadataBuilder;

public final class EventSnapshot {
    public final String payload;
    public final long time;
    public final Map<String, String> metadata;

    public EventSnapshot(String payload, long time, Map<String, String> metadata) {
        this.payload = payload;
        this.time = time;
        this.metadata = metadata;
    }

    public MetadataBuilder toBuilder() {
        return new MetadataBuilder(this);
    }
}
