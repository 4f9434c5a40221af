// Stand-in for the immutable list type that the Play billing client hands around (no registry
// serves the billing client): a list that cannot be changed.
package lists;

import java.util.AbstractList;

public final class FixedList<E> extends AbstractList<E> {
    private final Object[] elements;

    FixedList(Object[] elements) {
        this.elements = elements;
    }

    @Override
    @SuppressWarnings("unchecked")
    public E get(int index) {
        return (E) elements[index];
    }

    @Override
    public int size() {
        return elements.length;
    }
}
