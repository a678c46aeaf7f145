/*
 * The single separator character that a string is split on.
 */
package unnamed;

public final class CharSeparator {
    public final char character;

    public CharSeparator(char character) {
        this.character = character;
    }
}
