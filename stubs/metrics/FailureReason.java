// Stand-in for the ads SDK's reasons why the event log dropped events (no registry serves the ads
// SDK); the event log stores each as its ordinal.
package metrics;

public enum FailureReason {
    INVALID_PAYLOD
}
