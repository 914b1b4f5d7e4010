/*
 * OutputStream that discards written bytes and only keeps a count of how many were written. Every
 * write form adds to count in the same way under any mode: one for a single byte, the array length
 * for a whole array, and length for a slice once its bounds have been checked.
 */
package infor;

import java.io.OutputStream;

public final class CountingOutputStream extends OutputStream
{
    public final int mode;
    public long count;
    
    public CountingOutputStream(final int mode) {
        this.mode = mode;
        switch (mode) {
            default: {
                // count starts at zero for any mode, since every mode falls into this default
                // branch.
                this.count = 0L;
            }
        }
    }
    
    @Override
    public final void write(final int b) {
        switch (this.mode) {
            default: {
                ++this.count;
                break;
            }
            case 0: {
                ++this.count;
                break;
            }
        }
    }
    
    @Override
    public final void write(final byte[] array) {
        switch (this.mode) {
            default: {
                this.count += array.length;
                break;
            }
            case 0: {
                this.count += array.length;
                break;
            }
        }
    }
    
    @Override
    public final void write(final byte[] array, final int offset, final int length) {
        switch (this.mode) {
            default: {
                // Rejects a slice outside the array before counting. The last test catches int
                // overflow: offset 1 with length Integer.MAX_VALUE sums to a negative number that
                // would pass the upper-bound test.
                if (offset < 0 || offset > array.length || length < 0 || offset + length > array.length || offset + length < 0) {
                    throw new IndexOutOfBoundsException();
                }
                this.count += length;
                break;
            }
            case 0: {
                if (offset < 0 || offset > array.length || length < 0 || offset + length > array.length || offset + length < 0) {
                    throw new IndexOutOfBoundsException();
                }
                this.count += length;
                break;
            }
        }
    }
}
