package common;

/**
 * The listener type that Player.setResultListener accepts.
 */
public interface ResultListener {
}
