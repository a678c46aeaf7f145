/*
 * Companion of ReadOnlyList; its checkPosition is the position check of IndexChecks.
 */
package unnamed;

public final class ReadOnlyListCompanion extends IndexChecks {
}
