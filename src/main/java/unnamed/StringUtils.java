/*
 * String helpers, handing on to Kotlin's text functions.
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

    public static String removePrefix(String text, String prefix) {
        return StringsKt.removePrefix(text, prefix);
    }

    /** Bit 2 of defaults resets startIndex to 0, bit 4 resets ignoreCase to false. */
    public static int indexOf(String text, String part, int startIndex, boolean ignoreCase, int defaults) {
        return StringsKt.indexOf(text, part, (defaults & 2) != 0 ? 0 : startIndex, (defaults & 4) == 0 && ignoreCase);
    }

    public static boolean isBlank(String text) {
        return StringsKt.isBlank(text);
    }
}
