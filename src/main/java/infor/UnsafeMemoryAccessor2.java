/*
 * A MemoryAccessor built on sun.misc.Unsafe that routes each byte read and write to big- or
 * little-endian helpers in UnsafeMemory, based on its bigEndian flag. Booleans are stored as
 * single bytes. Floats and doubles pass through their int and long bit patterns using the
 * inherited getInt, putInt, getLong and putLong.
 */
package infor;

import sun.misc.Unsafe;

public final class UnsafeMemoryAccessor2 extends MemoryAccessor {

  public UnsafeMemoryAccessor2(Unsafe unsafe) {
    super(unsafe);
  }

  @Override
  public final byte getByte(Object target, long offset) {
    // The flag is read on every call rather than cached in this instance.
    if (UnsafeMemory.bigEndian) {
      return UnsafeMemory.getByteBigEndian(target, offset);
    } else {
      return UnsafeMemory.getByteLittleEndian(target, offset);
    }
  }

  @Override
  public final void putByte(Object target, long offset, byte value) {
    if (UnsafeMemory.bigEndian) {
      UnsafeMemory.putByteBigEndian(target, offset, value);
    } else {
      UnsafeMemory.putByteLittleEndian(target, offset, value);
    }
  }

  @Override
  public final boolean getBoolean(Object target, long offset) {
    if (UnsafeMemory.bigEndian) {
      // Any nonzero byte reads as true, while writes store only 1 or 0.
      return UnsafeMemory.getByteBigEndian(target, offset) != 0;
    } else {
      return UnsafeMemory.getByteLittleEndian(target, offset) != 0;
    }
  }

  @Override
  public final void putBoolean(Object target, long offset, boolean value) {
    if (UnsafeMemory.bigEndian) {
      UnsafeMemory.putByteBigEndian(target, offset, value ? (byte) 1 : (byte) 0);
    } else {
      UnsafeMemory.putByteLittleEndian(target, offset, value ? (byte) 1 : (byte) 0);
    }
  }

  @Override
  public final float getFloat(Object target, long offset) {
    // The value is rebuilt from its raw IEEE 754 bits; for example, 1.0f is stored as 0x3F800000.
    return Float.intBitsToFloat(getInt(target, offset));
  }

  @Override
  public final void putFloat(Object target, long offset, float value) {
    putInt(target, offset, Float.floatToIntBits(value));
  }

  @Override
  public final double getDouble(Object target, long offset) {
    return Double.longBitsToDouble(getLong(target, offset));
  }

  @Override
  public final void putDouble(Object target, long offset, double value) {
    // doubleToLongBits folds every NaN into one canonical bit pattern before it is written.
    putLong(target, offset, Double.doubleToLongBits(value));
  }
}
