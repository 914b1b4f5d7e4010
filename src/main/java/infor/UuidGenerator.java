/*
 * Makes a 22-character Base64 identifier from a random UUID whose first byte's high nibble is
 * forced to 0111; a copy of the original first byte is appended as a 17th byte.
 */
package infor;

import android.util.Base64;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.UUID;

public class UuidGenerator {

    public static final byte VERSION_FLAG = Byte.parseByte("01110000", 2);
    public static final byte VERSION_MASK = Byte.parseByte("00001111", 2);

    public String generate() {

        final UUID uuid = UUID.randomUUID();
        ByteBuffer buffer = ByteBuffer.wrap(new byte[17]);
        buffer.putLong(uuid.getMostSignificantBits());
        buffer.putLong(uuid.getLeastSignificantBits());
        byte[] uuidBytes = buffer.array();

        uuidBytes[16] = uuidBytes[0];
        uuidBytes[0] = (byte) ((VERSION_MASK & uuidBytes[0]) | VERSION_FLAG);
        
        // Flags 11 are URL_SAFE, NO_WRAP and NO_PADDING; 22 characters hold 132 bits: all 16 UUID
        // bytes plus the copied byte's high nibble.
        return new String(Base64.encode(uuidBytes, 11), Charset.defaultCharset()).substring(0, 22);
    }
}
