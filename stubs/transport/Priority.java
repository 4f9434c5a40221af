// Stand-in for the ads SDK's event log priorities (no registry serves the ads SDK); the event log
// stores each as its ordinal.
package transport;

public enum Priority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
