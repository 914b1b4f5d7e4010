/*
 * Kotlin-style array helpers: range copies between byte or object arrays, bit-mask variants that
 * fill in default offsets before copying, a linear search, single-element extraction and a list
 * view. The mask variants settle their defaults and then copy with System.arraycopy, as copyInto
 * does.
 */
package infor;

import java.util.Arrays;
import java.util.List;
import java.util.NoSuchElementException;
import kotlin.jvm.internal.Intrinsics;

public class ArraysKt {

    /**
     * Copies the source elements from currentOffset up to, but not including, endIndex into the
     * destination starting at destinationOffset, and returns the destination. For example, offsets
     * 2 and 5 copy three bytes. System.arraycopy throws when the range is negative or out of
     * bounds.
     */
    public static final byte[] copyInto(byte[] b, byte[] 라이브데이터,
                                        int destinationOffset, int currentOffset, int endIndex)
    {
        Intrinsics.checkNotNullParameter(b, "$this$copyInto");
        Intrinsics.checkNotNullParameter(라이브데이터, "destination");
        System.arraycopy(b, currentOffset, 라이브데이터, destinationOffset, endIndex - currentOffset);
        return 라이브데이터;
    }

    // Applies the defaults selected by the bit mask, then copies.
    public static byte[] pow(byte[] b, byte[] 라이브데이터, int destinationOffset, int startIndex, int endIndex, int mask) {
        // Bit 2 resets the destination offset to 0, bit 4 resets the start index to 0, and bit 8
        // sets the end index to the source length. So mask 14 copies the whole source to position
        // 0.
        if ((mask & 2) != 0) {
            destinationOffset = 0;
        }

        if ((mask & 4) != 0) {
            startIndex = 0;
        }

        if ((mask & 8) != 0) {
            endIndex = b.length;
        }

        return copyInto(b, 라이브데이터, destinationOffset, startIndex, endIndex);
    }

    // Applies the defaults selected by the bit mask, then copies.
    public static Object[] copyIntoDefault(Object[] 언어, Object[] 라이브데이터,
                                          int destinationOffset, int startIndex, int endIndex, int mask) {
        if ((mask & 2) != 0) {
            destinationOffset = 0;
        }

        if ((mask & 4) != 0) {
            startIndex = 0;
        }

        if ((mask & 8) != 0) {
            endIndex = 언어.length;
        }

        Intrinsics.checkNotNullParameter(언어, "$this$copyInto");
        System.arraycopy(언어, startIndex, 라이브데이터, destinationOffset, endIndex - startIndex);
        return 라이브데이터;
    }

    /**
     * Returns the first matching index, or -1 when there is none. A null key matches only null
     * slots; any other key is compared with Intrinsics.areEqual.
     */
    public static final <T> int indexOf(T[] 관심태그들, T 관심태그) {
        T element;
        if (관심태그 == null) {
            int index = 0;
            for(int length = 관심태그들.length; index < length; ++index) {
                element = 관심태그들[index];
                if (element == null) {
                    return index;
                }
            }
        } else {
            int index = 0;
            for(int length = 관심태그들.length; index < length; ++index) {
                element = 관심태그들[index];
                if (Intrinsics.areEqual(관심태그, element)) {
                    return index;
                }
            }
        }

        return -1;
    }

    /**
     * An empty array throws NoSuchElementException, and more than one element throws
     * IllegalArgumentException.
     */
    public static final char single(char[] chars) {
        switch(chars.length) {
            case 0:
                throw new NoSuchElementException("Array is empty.");
            case 1:
                return chars[0];
            default:
                throw new IllegalArgumentException("Array has more than one element.");
        }
    }

    public static final <T> List<T> asList(T[] b) {
        Intrinsics.checkNotNullParameter(b, "$this$asList");
        // Arrays.asList gives a fixed-size view backed by the array, so writes through the list
        // change the array.
        List<T> list = Arrays.asList(b);
        Intrinsics.checkNotNullExpressionValue(list, "ArraysUtilJVM.asList(this)");
        return list;
    }
}
