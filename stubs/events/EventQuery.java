// Stand-in for the ads SDK's event log query (no registry serves the ads SDK): the events of one
// backend, priority and extras.
package events;

import transport.Priority;

public final class EventQuery {
    public final String backendName;
    public final Priority priority;
    public final String extras;

    public EventQuery(String backendName, Priority priority, String extras) {
        this.backendName = backendName;
        this.priority = priority;
        this.extras = extras;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        public String backendName;
        public Priority priority;
        public String extras;

        public Builder setBackendName(String name) {
            if (name == null) {
                throw new NullPointerException("Null backendName");
            }
            this.backendName = name;
            return this;
        }

        public EventQuery build() {
            return new EventQuery(backendName, priority, extras);
        }
    }
}
