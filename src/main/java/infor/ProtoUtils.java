package infor;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;

/** Helpers for the measurement protos. */
public final class ProtoUtils {
    private ProtoUtils() {
    }

    /** The bits as 64-bit words, lowest bit first: bit i is bit (i % 64) of word i / 64. */
    public static List<Long> toLongList(BitSet bits) {
        int length = bits.length();
        int words = (length + 63) / 64;
        List<Long> list = new ArrayList<>(words);
        for (int i = 0; i < words; i++) {
            long word = 0L;
            for (int j = 0; j < 64 && i * 64 + j < length; j++) {
                if (bits.get(i * 64 + j)) {
                    word |= 1L << j;
                }
            }
            list.add(word);
        }
        return list;
    }
}
