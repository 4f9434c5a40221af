// Stand-in for the ads SDK's event builder (no registry serves the ads SDK): a copy of an event
// that takes more metadata.
package support;

import java.util.HashMap;

import events.EventSnapshot;

public final class MetadataBuilder {
    public final String payload;
    public final long time;
    public final HashMap<String, String> metadata;

    public MetadataBuilder(EventSnapshot event) {
        this.payload = event.payload;
        this.time = event.time;
        this.metadata = new HashMap<>(event.metadata);
    }

    public MetadataBuilder addMetadata(String name, String value) {
        metadata.put(name, value);
        return this;
    }

    public EventSnapshot build() {
        return new EventSnapshot(payload, time, metadata);
    }
}
