/*
 * The file name of a URL, through Kotlin's text functions.
 */
package unnamed;

import kotlin.text.StringsKt;

public final class StringUtils {
    private StringUtils() {
    }

    /** The part of a URL or path after its last '/'. */
    public static String fileNameOf(String url) {
        return StringsKt.substringAfterLast(url, '/', url);
    }
}
