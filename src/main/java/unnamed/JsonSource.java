/*
 * A cache-side source that subclasses complete with entry lookup, listener registration and close.
 * Its static readInt parses a non-negative decimal int that must fill the rest of a line.
 */
package unnamed;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;

public abstract class JsonSource implements Closeable, Flushable {
    public static int readInt(BufferedByteSource source) throws IOException {
        try {
            ByteStore buffer = source.buffer;
            // At least one byte must be present. The loop then counts the leading '-' and digit
            // bytes without consuming them.
            source.require(1L);
            long index = 0;
            // Scan an optional leading '-' followed by decimal digits.
            while (true) {
                long next = index + 1;
                if (!source.request(next)) {
                    break;
                }
                byte digit = buffer.getByte(index);
                // Bytes 48 to 57 are '0' to '9'. Byte 45, '-', is accepted only as the first byte.
                if ((digit >= 48 && digit <= 57) || (index == 0 && digit == 45)) {
                    index = next;
                } else if (index == 0) {
                    Checks.checkRadix(16);
                    String hex = Integer.toString(digit, 16);
                    hex.getClass();
                    throw new NumberFormatException( "Expected a digit or '-' but was 0x".concat(hex));
                } else {
                    break;
                }
            }
            // This consumes the counted prefix. The remainder of the line must then be empty.
            long value = buffer.readDecimalLong();
            String rest = source.readUtf8LineStrict(Long.MAX_VALUE);
            // Rejects negatives and values above Integer.MAX_VALUE. For example, "-5" parses but
            // fails here, and "12x" fails because rest is "x".
            if (value < 0L || value > (long)Integer.MAX_VALUE || !rest.isEmpty()) {
                throw new IOException( "expected an int but was \"" + value + rest + "\"");
            }
            return (int)value;
        }
        catch (NumberFormatException e) {
            // Parse errors are reported as a message. If reporting returns, the result is 0.
            IllegalStateReporter.report(e.getMessage());
            return 0;
        }
    }

    public abstract ProtoUtils openEntry(long responseOffset, String cacheFileName);

    public abstract CacheHandle findHandle(String cacheFileName);

    @Override
    public abstract void close();

    public abstract void addListener(CacheListener listener);
}
