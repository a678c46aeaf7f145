/*
 * Tests a comma splitter that can keep or drop empty pieces, and a read-only list whose list
 * iterator moves both ways. The split tests drain a StringSplitIterator with hasNext/next or call
 * next alone. The list tests move one iterator forward and back, check its indexes, and expect
 * every mutator to throw.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.NoSuchElementException;

public class CollectionsTest {

    /**
     * Each call builds a fresh iterator over a comma CharSeparator and drains it into a list, so
     * whole results compare with equals.
     */
    private static List<Object> split(boolean omitEmpty, String text) {
        StringSplitIterator iterator = new StringSplitIterator(new SplitOptions(omitEmpty), text, new CharSeparator(','));
        List<Object> pieces = new ArrayList<>();
        while (iterator.hasNext()) {
            pieces.add(iterator.next());
        }
        return pieces;
    }

    @Test
    public void splitKeepsOrOmitsEmptyPieces() {
        // Three commas give four pieces when empties are kept: "a", the empty run between the
        // doubled commas, "b", and the empty tail after the trailing comma.
        assertEquals(Arrays.asList("a", "", "b", ""), split(false, "a,,b,"));
        assertEquals(Arrays.asList("a", "b"), split(true, "a,,b,"));
        // Empty input still yields one empty piece, but with omitting on ",," yields none at all.
        assertEquals(Arrays.asList(""), split(false, ""));
        assertEquals(Arrays.asList(), split(true, ",,"));
    }

    @Test
    public void splitNextWorksAloneAndFailsAtTheEnd() {
        StringSplitIterator iterator = new StringSplitIterator(new SplitOptions(true), "x,y", new CharSeparator(','));
        assertEquals("x", iterator.next());
        assertEquals("y", iterator.next());
        assertFalse(iterator.hasNext());
        assertThrows(NoSuchElementException.class, iterator::next);
    }

    @Test
    public void readOnlyListIteratesBothWays() {
        ReadOnlyList list = new ReadOnlyList(Arrays.asList("a", "b", "c"));
        // The cast also checks the iterator's concrete type. Starting at 2 puts the cursor between
        // "b" and "c", so previous returns "b" and leaves nextIndex at 1.
        ReadOnlyListIterator iterator = (ReadOnlyListIterator) list.listIterator(2);
        assertEquals("b", iterator.previous());
        assertEquals(1, iterator.nextIndex());
        assertEquals(0, iterator.previousIndex());
        // As with any ListIterator, next right after previous returns the same element again.
        assertEquals("b", iterator.next());
        assertEquals("c", iterator.next());
        assertFalse(iterator.hasNext());
        List<Object> back = new ArrayList<>();
        while (iterator.hasPrevious()) {
            back.add(iterator.previous());
        }
        assertEquals(Arrays.asList("c", "b", "a"), back);
        assertThrows(NoSuchElementException.class, iterator::previous);
        assertEquals(Arrays.asList("a", "b", "c"), new ArrayList<>(list));
    }

    @Test
    public void readOnlyListIteratorBoundsAndChanges() {
        ReadOnlyList list = new ReadOnlyList(Arrays.asList("a"));
        assertThrows(IndexOutOfBoundsException.class, () -> list.listIterator(2));
        assertThrows(IndexOutOfBoundsException.class, () -> list.listIterator(-1));
        // In a one-element list, 1 is the end position and is still valid; next there has nothing
        // to return.
        ReadOnlyListIterator iterator = (ReadOnlyListIterator) list.listIterator(1);
        assertThrows(NoSuchElementException.class, iterator::next);
        assertThrows(UnsupportedOperationException.class, () -> iterator.set("b"));
        assertThrows(UnsupportedOperationException.class, () -> iterator.add("b"));
        assertThrows(UnsupportedOperationException.class, iterator::remove);
    }
}
