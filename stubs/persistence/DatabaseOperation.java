// Stand-in for the ads SDK's event log operation on an open SQLiteDatabase (no registry serves the
// ads SDK).
package persistence;

public interface DatabaseOperation {
    Object apply(Object database);
}
