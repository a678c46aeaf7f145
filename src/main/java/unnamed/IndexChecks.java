/*
 * Checks a position within a range of the given size: 0 to size, both included.
 */
package unnamed;

public class IndexChecks {
    public static void checkPosition(int index, int size) {
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
        }
    }
}
