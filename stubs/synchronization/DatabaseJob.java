// Stand-in for the ads SDK's event log job that runs on its database (no registry serves the ads
// SDK).
package synchronization;

public interface DatabaseJob {
    Object runBatch();
}
