/*
 * Static holders for a Cache: a mutable shared instance and an EMPTY constant built with all three
 * constructor arguments set to null.
 */
package app.lambda;

public abstract class Holder {
    public static Cache instance;
    public static final Cache EMPTY = new Cache(null, null, null);
}
