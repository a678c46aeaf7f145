/*
 * Walks a ReadOnlyList in both directions. add and set always throw UnsupportedOperationException.
 * The cursor index is kept in the ReadOnlyIterator base, and previous moves it down by one before
 * reading.
 */
package unnamed;

import java.util.ListIterator;
import java.util.NoSuchElementException;

public final class ReadOnlyListIterator extends ReadOnlyIterator implements ListIterator<Object> {

    public final ReadOnlyList list;

    public ReadOnlyListIterator(ReadOnlyList list, int index) {
        super(0, list);
        this.list = list;
        // The requested start index is checked against the list size before it becomes the cursor.
        ReadOnlyListCompanion.checkPosition(index, list.size());
        this.index = index;
    }

    @Override
    public final void add(Object element) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean hasPrevious() {
        return this.index > 0;
    }

    @Override
    public final int nextIndex() {
        return this.index;
    }

    @Override
    public final Object previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        // The index is decremented before the read. For example, from index 2 this returns element
        // 1 and leaves nextIndex at 1 and previousIndex at 0.
        this.index = this.index - 1;
        return this.list.get(this.index);
    }

    @Override
    public final int previousIndex() {
        return this.index - 1;
    }

    @Override
    public final void set(Object element) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
