/*
 * Hands out the pieces of input between occurrences of one separator character, one at a time.
 * hasNext finds the next piece and parks it in pending, and next hands it out and resets state so
 * the following hasNext searches again. searchStart carries the scan position between calls and
 * becomes -1 once the end of input is consumed. With omitEmpty off, "a,,b" yields "a", "" and "b".
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Lazily splits a string on a single separator character.
 */
public final class StringSplitIterator implements Iterator {

    public final boolean ignoreEmpty;
    public final String input;
    public final CharSeparator separator;

    /**
     * - points to the next position to search for a separator from
     * - -1 if search completed
     */
    public int searchStart;
    /**
     * Working limit of splits, initialized at int-max (no limit).
     */
    public int limit;
    /**
     * 1 means a piece waits in pending, 2 means the next piece has not been searched yet, 3 means
     * input is exhausted, and 4 marks a search in progress.
     */
    public int state;

    /**
     * Store the next cached value
     */
    public String pending;

    public StringSplitIterator(SplitOptions options, String text, CharSeparator charSeparator) {
        this.separator = charSeparator;
        this.state = 2;
        this.searchStart = 0;
        this.ignoreEmpty = options.omitEmpty;
        this.limit = Integer.MAX_VALUE;
        this.input = text;
    }

    @Override
    public final boolean hasNext() {
        int current = this.state;
        if (current == 4) {
            throw new IllegalStateException();
        }
        if (current == 0) {
            throw null;
        }

        if (current == 1) {
            return true;
        }
        if (current == 3) {
            return false;
        }

        // A hasNext call that sees state 4 during this search reports an illegal state instead of
        // scanning again.
        this.state = 4;
        String str = null;
        int start = this.searchStart;
        while (true) {
            int end = this.searchStart;
            if (end == -1) {
                this.state = 3;
                break;
            }
            String text = this.input;
            int length = text.length();
            IndexChecks.checkPosition(end, length);
            // find the next separator character
            while (true) {
                if (end >= length) {
                    end = -1;
                    break;
                }
                if (text.charAt(end) == this.separator.character) {
                    break;
                }
                end++;
            }
            int next;
            // No separator is left, so the piece runs to the end of input and searchStart becomes
            // -1, which ends the next search at once.
            if (end == -1) {
                end = text.length();
                this.searchStart = -1;
                next = -1;
            } else {
                next = end + 1;
                this.searchStart = next;
            }

            if (next == start) {
                // handle empty
                // progress parsing
                next++;
                this.searchStart = next;
                if (next > text.length()) {
                    // parsing reached end
                    this.searchStart = -1;
                }
                continue;
            }
            // With ignoreEmpty on "a,,b", the piece between the commas has start == end == 2, so
            // scanning resumes at 3 and "b" is returned; if searchStart is already -1 the loop
            // ends in state 3.
            if (this.ignoreEmpty && start == end) {
                // empty is ignored
                start = this.searchStart;
                continue;
            }
            // limit counts the pieces still allowed; at 1 the rest of input becomes the last
            // piece.
            int remaining = this.limit;
            if (remaining == 1) {
                // end from here
                end = text.length();
                this.searchStart = -1;
            } else {
                this.limit = remaining - 1;
            }
            str = text.subSequence(start, end).toString();
            break;
        }
        this.pending = str;
        if (this.state != 3) {
            this.state = 1;
            return true;
        }
        return false;
    }

    @Override
    public final Object next() {
        // next() runs hasNext() itself, so it works without a preceding hasNext() call and returns
        // each computed piece only once.
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        this.state = 2;
        String str = this.pending;
        this.pending = null;
        return str;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }
}
