/*
 * The MIME type table that CacheRequestHandler reads before guessing a type from a file name.
 */
package unnamed;

public final class MimeTypeTable {
}
