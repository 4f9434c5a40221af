package common;

/**
 * Marks the listener that a LotoView holds for taps on its cells; LotoView reads the fields of
 * listeners.BoardItemClickListener, the one implementation.
 */
public interface ItemClickListener {
}
