/*
 * Static protobuf-style helpers: merging one message into a builder taken from another, hashing
 * longs and booleans the same way Long and Boolean do, and shared UTF-8 and empty-byte-array
 * constants.
 */
package infor;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.Objects;

public final class ProtoUtil {
    public static final byte[] EMPTY_BYTES;
    public static final Charset UTF_8 = Charset.forName("UTF-8");

    public static Object mergeMessages(Object obj, Object obj2) {
        MessageBuilder generatedBuilder = ((SettingsSource) obj).getSeries();
        SettingsSource settingsSource = (SettingsSource) obj2;
        Objects.requireNonNull(generatedBuilder);
        // Both messages must share the class of the builder's default instance; merging two
        // different message types throws IllegalArgumentException.
        if (generatedBuilder.defaultInstance.getClass().isInstance(settingsSource)) {
            generatedBuilder.internalMergeFrom((ProtoMessage) settingsSource);
            return generatedBuilder.buildPartial();
        }
        throw new IllegalArgumentException("mergeFrom(MessageLite) can only merge messages of the same type.");
    }

    public static int hashLong(long j) {
        return (int) (j ^ (j >>> 32));
    }

    public static int hashBoolean(boolean z) {
        return z ? 1231 : 1237;
    }

    static {
        Charset.forName("ISO-8859-1");
        EMPTY_BYTES = new byte[0];
        ByteBuffer.wrap(EMPTY_BYTES);
    }
}
