// Stand-in for the ads SDK's event log metadata entry (no registry serves the ads SDK): one row of
// the table event_metadata.
package persistence;

public final class EventMetadata {
    public final String name;
    public final String value;

    public EventMetadata(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
