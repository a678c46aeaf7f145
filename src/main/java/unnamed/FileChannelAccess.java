/*
 * Resolves java.io.FileOutputStream and, through UnsafeAccess, the memory offset of its declared
 * "channel" field, once at class load.
 */
package unnamed;

import java.lang.reflect.Field;

public abstract class FileChannelAccess {
    public static final ThreadLocal threadLocal = new ThreadLocal();
    public static final Class fileOutputStreamClass;
    // Offset of FileOutputStream's "channel" field, or -1 when it cannot be resolved.
    public static final long channelOffset;

    static {
        Class<?> clz = null;
        try {
            clz = Class.forName("java.io.FileOutputStream");
        } catch (ClassNotFoundException ignore) {
        }
        fileOutputStreamClass = clz;
        // The offset stays -1 if the class is missing or UnsafeAccess is unavailable. It also
        // stays -1 if any Throwable, such as NoSuchFieldException, is raised and swallowed.
        long channelFieldOffset = -1;
        if (fileOutputStreamClass != null) {
            try {
                if (UnsafeAccess.available) {
                    Field declaredField = fileOutputStreamClass.getDeclaredField("channel");
                    channelFieldOffset = UnsafeAccess.memory.fieldOffset(declaredField);
                }
            } catch (Throwable ignore) {
            }
        }
        channelOffset = channelFieldOffset;
    }
}
