/*
 * Walks a ReadOnlyList forward from the cursor index.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class ReadOnlyIterator implements Iterator<Object> {
    /**
     * Public and mutable: the position of the next element, which next() moves on by one after
     * each read.
     */
    public int index;
    private final ReadOnlyList items;

    public ReadOnlyIterator(int index, ReadOnlyList items) {
        this.index = index;
        this.items = items;
    }

    @Override
    public boolean hasNext() {
        return index < items.size();
    }

    @Override
    public Object next() {
        // Once index equals size, next throws rather than reading past the end.
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return items.get(index++);
    }

    @Override
    public void remove() {
        // Removal always fails, so iterating never changes the list.
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
