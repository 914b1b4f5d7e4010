/*
 * Growable list of primitive floats backed by a float array and a live count, following the List
 * contract through ProtoList. Every mutator first calls ensureMutable, and structural changes bump
 * modCount. Boxed Float values are unboxed on the way in and boxed again on the way out.
 */
package infor;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collection;
import java.util.Objects;
import java.util.RandomAccess;

public final class FloatArrayList extends ProtoList implements RandomAccess, EmptyMarker16 {
    /**
     * Backing array; only indices below size hold elements, and its length is the current
     * capacity.
     */
    public float[] data;
    public int size;

    static {
        new FloatArrayList(new float[0], 0).mutable = false;
    }

    public FloatArrayList() {
        // Default capacity is 10.
        float[] fArr = new float[10];
        this.data = fArr;
        this.size = 0;
    }

    /**
     * Adopts the given array without copying; count must not exceed its length.
     */
    public FloatArrayList(float[] values, int count) {
        this.data = values;
        this.size = count;
    }

    @Override
    public final boolean addAll(Collection collection) {
        ensureMutable();
        Charset charset = ProtoUtil.UTF_8;
        Objects.requireNonNull(collection);
        // Other collections go through the generic element-by-element path; another FloatArrayList
        // is copied in bulk.
        if (!(collection instanceof FloatArrayList)) {
            return super.addAll(collection);
        }
        FloatArrayList floatArrayList = (FloatArrayList) collection;
        int otherSize = floatArrayList.size;
        if (otherSize == 0) {
            return false;
        }
        int currentSize = this.size;
        // Example: with Integer.MAX_VALUE - 5 elements, adding 6 more would overflow int, so it
        // throws instead of wrapping to a negative size.
        if (Integer.MAX_VALUE - currentSize < otherSize) {
            throw new OutOfMemoryError();
        }
        int newSize = currentSize + otherSize;
        float[] fArr = this.data;
        // Bulk add grows to exactly the new size. Example: 8 elements in a length-10 array plus 5
        // more gives length 13.
        if (newSize > fArr.length) {
            this.data = Arrays.copyOf(fArr, newSize);
        }
        System.arraycopy(floatArrayList.data, 0, this.data, this.size, floatArrayList.size);
        this.size = newSize;
        modCount++;
        return true;
    }

    @Override
    public final boolean contains(Object obj) {
        return indexOf(obj) != -1;
    }

    public final void addFloat(float f) {
        ensureMutable();
        int count = this.size;
        float[] fArr = this.data;
        if (count == fArr.length) {
            // Grows by half plus one. Example: a full array of 10 becomes 16, and an empty one of
            // length 0 becomes 1.
            float[] grown = new float[((count * 3) / 2) + 1];
            System.arraycopy(fArr, 0, grown, 0, count);
            this.data = grown;
        }
        this.data[this.size++] = f;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FloatArrayList)) {
            return super.equals(obj);
        }
        FloatArrayList floatArrayList = (FloatArrayList) obj;
        if (this.size != floatArrayList.size) {
            return false;
        }
        float[] fArr = floatArrayList.data;
        for (int i = 0; i < this.size; i++) {
            // Compares bit patterns, so NaN equals NaN while 0.0f and -0.0f differ. hashCode uses
            // the same bits, so the two stay consistent.
            if (Float.floatToIntBits(this.data[i]) != Float.floatToIntBits(fArr[i])) {
                return false;
            }
        }
        return true;
    }

    public final void ensureIndexInRange(int i) {
        if (i < 0 || i >= this.size) {
            throw new IndexOutOfBoundsException(outOfBoundsMessage(i));
        }
    }

    @Override
    public final int hashCode() {
        int result = 1;
        for (int i = 0; i < this.size; i++) {
            // The same 31-multiplier scheme as List.hashCode, but over raw float bits instead of
            // boxed hash codes.
            result = (result * 31) + Float.floatToIntBits(this.data[i]);
        }
        return result;
    }

    public final String outOfBoundsMessage(int i) {
        int count = this.size;
        return new StringBuilder(35).append("Index:").append(i).append(", Size:").append(count).toString();
    }

    @Override
    public final int indexOf(Object obj) {
        if (!(obj instanceof Float)) {
            return -1;
        }
        float floatValue = ((Float) obj).floatValue();
        int count = this.size;
        for (int i = 0; i < count; i++) {
            // Uses primitive ==. Unlike equals, this matches -0.0f against 0.0f and never matches
            // NaN.
            if (this.data[i] == floatValue) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public final void removeRange(int fromIndex, int toIndex) {
        ensureMutable();
        // Only the order of the indices is checked here. Example: size 6 with range 1 to 3 moves
        // elements 3 to 5 down to 1 and leaves size 4.
        if (toIndex < fromIndex) {
            throw new IndexOutOfBoundsException("toIndex < fromIndex");
        }
        float[] fArr = this.data;
        System.arraycopy(fArr, toIndex, fArr, fromIndex, this.size - toIndex);
        this.size -= toIndex - fromIndex;
        modCount++;
    }

    @Override
    public final void add(int i, Object obj) {
        float floatValue = ((Float) obj).floatValue();
        ensureMutable();
        // Index equal to size appends. Anything below 0 or above size falls through to the
        // exception.
        if (i >= 0) {
            int count = this.size;
            if (i <= count) {
                float[] fArr = this.data;
                if (count < fArr.length) {
                    // With spare room, the tail shifts right by one in place.
                    System.arraycopy(fArr, i, fArr, i + 1, count - i);
                } else {
                    // When full, the new array is filled in two copies, leaving slot i empty for
                    // the new value.
                    float[] grown = new float[((count * 3) / 2) + 1];
                    System.arraycopy(fArr, 0, grown, 0, i);
                    System.arraycopy(this.data, i, grown, i + 1, this.size - i);
                    this.data = grown;
                }
                this.data[i] = floatValue;
                this.size++;
                modCount++;
                return;
            }
        }
        throw new IndexOutOfBoundsException(outOfBoundsMessage(i));
    }

    @Override
    public final boolean add(Object obj) {
        addFloat(((Float) obj).floatValue());
        return true;
    }

    @Override
    public final CopyableList copyWithCapacity(int capacity) {
        // The capacity must hold all current elements. The copy keeps the size and pads with
        // zeros.
        if (capacity < this.size) {
            throw new IllegalArgumentException();
        }
        return new FloatArrayList(Arrays.copyOf(this.data, capacity), this.size);
    }

    @Override
    public final Object get(int i) {
        ensureIndexInRange(i);
        return Float.valueOf(this.data[i]);
    }

    @Override
    public final Object remove(int i) {
        ensureMutable();
        ensureIndexInRange(i);
        float[] fArr = this.data;
        float f = fArr[i];
        int count = this.size;
        // Removing the last element needs no shift; the stale value past size is simply ignored.
        if (i < count - 1) {
            System.arraycopy(fArr, i + 1, fArr, i, (count - i) - 1);
        }
        this.size--;
        modCount++;
        return Float.valueOf(f);
    }

    @Override
    public final Object set(int i, Object obj) {
        float floatValue = ((Float) obj).floatValue();
        ensureMutable();
        ensureIndexInRange(i);
        float[] fArr = this.data;
        float f = fArr[i];
        // Replacing a value is not a structural change, so modCount is left alone.
        fArr[i] = floatValue;
        return Float.valueOf(f);
    }

    @Override
    public final int size() {
        return this.size;
    }
}
