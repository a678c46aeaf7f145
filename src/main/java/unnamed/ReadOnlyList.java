/*
 * A list that can be read but not changed; its list iterators walk it both ways.
 */
package unnamed;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public class ReadOnlyList extends AbstractList<Object> {
    private final Object[] elements;

    public ReadOnlyList(List<?> elements) {
        this.elements = elements.toArray();
    }

    @Override
    public Object get(int index) {
        return elements[index];
    }

    @Override
    public int size() {
        return elements.length;
    }

    @Override
    public Iterator<Object> iterator() {
        return new ReadOnlyIterator(0, this);
    }

    @Override
    public ListIterator<Object> listIterator(int index) {
        return new ReadOnlyListIterator(this, index);
    }
}
