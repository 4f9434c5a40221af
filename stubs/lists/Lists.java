// Stand-in for the Play billing client's immutable list helpers (no registry serves the billing
// client): empty, single and copied lists that cannot be changed.
package lists;

import java.util.Collection;

public final class Lists {
    public static <E> FixedList<E> of() {
        return new FixedList<>(new Object[0]);
    }

    public static <E> FixedList<E> of(E element) {
        return new FixedList<>(new Object[]{element});
    }

    public static <E> FixedList<E> copyOf(Collection<? extends E> elements) {
        return new FixedList<>(elements.toArray());
    }
}
