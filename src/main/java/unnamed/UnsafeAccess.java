/*
 * Access to sun.misc.Unsafe: available tells whether it could be had, and memory hands on to it.
 */
package unnamed;

import java.lang.reflect.Field;

public final class UnsafeAccess {
    public static final Memory memory;
    /**
     * True only when the static block obtained the instance; memory is null otherwise, so callers
     * must check this first.
     */
    public static final boolean available;

    static {
        Memory found = null;
        // Reaches the private singleton field by reflection; any Throwable is caught and leaves
        // found null.
        try {
            Field field = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
            field.setAccessible(true);
            found = new Memory((sun.misc.Unsafe) field.get(null));
        } catch (Throwable ignore) {
        }
        memory = found;
        available = found != null;
    }

    private UnsafeAccess() {
    }

    public static final class Memory {
        private final sun.misc.Unsafe unsafe;

        Memory(sun.misc.Unsafe unsafe) {
            this.unsafe = unsafe;
        }

        /**
         * Answers the offset of an instance field as Unsafe reports it.
         */
        public long fieldOffset(Field field) {
            return unsafe.objectFieldOffset(field);
        }
    }
}
