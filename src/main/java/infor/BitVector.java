/*
 * A growable bit sequence packed into int words. Bit i lives in word i/32 at bit position i%32,
 * counting from the least significant bit. Bits can only be appended: one at a time, as the low
 * bits of an int, or copied from another vector. size counts the bits in use, and the word array
 * grows only when an append needs more room.
 */
package infor;

import java.util.Arrays;

public final class BitVector implements Cloneable {
    /**
     * Holds capacity in whole words, which can exceed what size needs. Words past size are zero
     * unless set through this field directly.
     */
    public int[] bits;
    public int size;

    public BitVector() {
        this.size = 0;
        this.bits = new int[1];
    }

    public BitVector(int[] bitArray, int size) {
        this.bits = bitArray;
        this.size = size;
    }

    public boolean getBit(int i) {
        // Only the array bounds are checked, so callers must keep i below size. Example: i = 37
        // reads word 1 with mask 1 << 5.
        return ((1 << (i & 31)) & this.bits[i / 32]) != 0;
    }

    public void appendBit(boolean bit) {
        ensureCapacity(this.size + 1);
        if (bit) {
            int[] words = this.bits;
            int position = this.size;
            int wordIndex = position / 32;
            // Example: with size 33 this ORs 1 << 1 into word 1. A false bit needs no write
            // because new words start at zero.
            words[wordIndex] = (1 << (position & 31)) | words[wordIndex];
        }
        this.size++;
    }

    /**
     * Appends the low numBits bits of value, most significant first. For example, appendBits(5, 3)
     * adds 1, 0, 1, and numBits 0 adds nothing.
     */
    public void appendBits(int value, int numBits) {
        if (numBits < 0 || numBits > 32) {
            throw new IllegalArgumentException("Num bits must be between 0 and 32");
        }
        ensureCapacity(this.size + numBits);
        while (numBits > 0) {
            appendBit(((value >> (numBits + (-1))) & 1) == 1);
            numBits--;
        }
    }

    public void appendBitVector(BitVector bitVector) {
        int size = bitVector.size;
        ensureCapacity(this.size + size);
        for (int i = 0; i < size; i++) {
            appendBit(bitVector.getBit(i));
        }
    }

    public int getByteSize() {
        return (this.size + 7) / 8;
    }

    /**
     * Grows to exactly the number of words needed, with no spare room: 33 bits need (33 + 31) / 32
     * = 2 words.
     */
    public final void ensureCapacity(int size) {
        if (size > (this.bits.length << 5)) {
            int[] newArray = new int[(size + 31) / 32];
            System.arraycopy(this.bits, 0, newArray, 0, this.bits.length);
            this.bits = newArray;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof BitVector)) {
            return false;
        }
        BitVector other = (BitVector) obj;
        // The arrays are compared whole, so two vectors with the same bits but backing arrays of
        // different length are unequal.
        return this.size == other.size && Arrays.equals(this.bits, other.bits);
    }

    @Override
    public int hashCode() {
        return (this.size * 31) + Arrays.hashCode(this.bits);
    }

    public String toString() {
        // Each bit prints as X or '.', with a space before every group of eight. So 10 bits give a
        // space, eight marks, a space and two marks: 12 chars, exactly the capacity reserved here.
        StringBuilder result = new StringBuilder(this.size + 1 + (this.size / 8));
        for (int i = 0; i < this.size; i++) {
            if ((i & 7) == 0) {
                result.append(' ');
            }
            result.append(getBit(i) ? 'X' : '.');
        }
        return result.toString();
    }

    @Override
    public Object clone() {
        // The word array is cloned, so appends to the copy never write into the original's words.
        return new BitVector(this.bits.clone(), this.size);
    }
}
