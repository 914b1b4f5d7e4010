/*
 * Declares a writable byte channel that can flush and close, and write UTF-8 text, a range of a
 * string, or a single byte, returning itself for chaining.
 */
package infor;

import java.io.Closeable;
import java.io.Flushable;
import java.nio.channels.WritableByteChannel;

public interface ByteSink extends WritableByteChannel, Closeable, Flushable {
    @Override void flush();
    @Override void close();

    ByteSink writeUtf8(String string);
    ByteSink writeUtf8Range(String string, int beginIndex, int endIndex);
    ByteSink writeByte(int b);
}
