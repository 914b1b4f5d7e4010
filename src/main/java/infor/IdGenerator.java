/*
 * Builds a 32-character upper-case id when an instance is constructed. The first twenty characters
 * are the hex of a 10-byte block made from epoch seconds, milliseconds, a process-wide sequence
 * number and the process id. The last twelve come from a digest of the context's identifier.
 */
package infor;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicLong;

public class IdGenerator {
    /**
     * Shared by all instances and incremented once per construction; only its low 16 bits go into
     * the id, so the value wraps after 65536.
     */
    public static final AtomicLong sequence = new AtomicLong(0);
    /**
     * Each instance keeps its own value, which it returns from toString.
     */
    public String uniqueId;

    /**
     * Keeps the low 16 bits and writes them most significant byte first, which is ByteBuffer's
     * default order; for example, 999 becomes 0x03, 0xE7.
     */
    public static byte[] toShortBytes(long num) {
        ByteBuffer byteBuffer = ByteBuffer.allocate(2);
        byteBuffer.putShort((short) num);
        byteBuffer.order(ByteOrder.BIG_ENDIAN);
        ((Buffer) byteBuffer).position(0);
        return byteBuffer.array();
    }

    public IdGenerator(Context2 evicter) {
        // 10 bytes: epoch seconds, milliseconds, sequence number, process id
        byte[] id = new byte[10];
        Date now = new Date();
        long t = now.getTime();
        long sec = t / 1000;
        // For example, t = 1234567 gives sec = 1234 and millis = 567.
        long millis = t % 1000;
        ByteBuffer timestamp = ByteBuffer.allocate(4);
        timestamp.putInt((int) sec);
        timestamp.order(ByteOrder.BIG_ENDIAN);
        ((Buffer) timestamp).position(0);
        byte[] secArray = timestamp.array();
        id[0] = secArray[0];
        id[1] = secArray[1];
        id[2] = secArray[2];
        id[3] = secArray[3];
        byte[] millisArray = toShortBytes(millis);
        id[4] = millisArray[0];
        id[5] = millisArray[1];
        byte[] sequenceArray = toShortBytes(sequence.incrementAndGet());
        id[6] = sequenceArray[0];
        id[7] = sequenceArray[1];
        // The process id is cut to 16 bits, so ids from processes whose pids share their low bits
        // look the same in this field.
        byte[] pidArray = toShortBytes(Integer.valueOf(android.os.Process.myPid()).shortValue());
        id[8] = pidArray[0];
        id[9] = pidArray[1];
        String machineData = Encoder.digestToHex(evicter.getIdentifier());
        String timestampData = Encoder.encodeToHex(id);
        // The three hex pieces are joined with no separator, so the result is the first twenty hex
        // characters followed by twelve digest characters.
        uniqueId = String.format(Locale.US, "%s%s%s%s", timestampData.substring(0, 12), timestampData.substring(12, 16), timestampData.subSequence(16, 20), machineData.substring(0, 12)).toUpperCase(Locale.US);
    }

    @Override
    public String toString() {
        return uniqueId;
    }
}
