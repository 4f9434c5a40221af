package stats;

/**
 * Counts events of one kind; FullScreenCallback keeps one instance for ad clicks.
 */
public final class EventCounter {
    public static EventCounter instance;
    public final int kind;
    public int count;

    public EventCounter(int kind) {
        this.kind = kind;
    }

    public void add(int amount) {
        this.count += amount;
    }
}
