/*
 * Implements the MemoryAccessor byte, boolean, float and double reads and writes by calling
 * sun.misc.Unsafe with an object and an offset. The two support checks first ask the superclass,
 * then use reflection to confirm that the runtime Unsafe class has the methods needed. Any failure
 * is reported through UnsafeSupport.reportFailure, and the check answers false instead of
 * throwing.
 */
package infor;

import sun.misc.Unsafe;

public final class UnsafeMemoryAccessor extends MemoryAccessor
{
    public UnsafeMemoryAccessor(final Unsafe unsafe) {
        // The superclass keeps the Unsafe instance, and each accessor below casts it back before
        // use.
        super(unsafe);
    }

    @Override
    public final byte getByte2(final Object o, final long n) {
        // With a non-null object the offset is relative to that object, while Unsafe treats a null
        // object as an absolute address.
        return ((Unsafe)super.unsafe).getByte(o, n);
    }

    @Override
    public final void putByte2(final Object o, final long n, final byte b) {
        ((Unsafe)super.unsafe).putByte(o, n, b);
    }

    @Override
    public final boolean getBoolean2(final Object o, final long n) {
        return ((Unsafe)super.unsafe).getBoolean(o, n);
    }

    @Override
    public final void putBoolean2(final Object o, final long n, final boolean b) {
        ((Unsafe)super.unsafe).putBoolean(o, n, b);
    }

    @Override
    public final float getFloat2(final Object o, final long n) {
        return ((Unsafe)super.unsafe).getFloat(o, n);
    }

    @Override
    public final void putFloat2(final Object o, final long n, final float n2) {
        ((Unsafe)super.unsafe).putFloat(o, n, n2);
    }

    @Override
    public final double getDouble2(final Object o, final long n) {
        return ((Unsafe)super.unsafe).getDouble(o, n);
    }

    @Override
    public final void putDouble2(final Object o, final long n, final double n2) {
        ((Unsafe)super.unsafe).putDouble(o, n, n2);
    }

    @Override
    public final boolean supportsPrimitiveAccess() {
        // The superclass check runs first, and a false there skips the reflection lookups.
        if (!super.supportsPrimitiveAccess()) {
            return false;
        }
        try {
            // getMethod throws NoSuchMethodException for any missing signature, which ends in the
            // catch. The eight lookups match the object-and-offset methods this class calls.
            final Class<?> class1 = ((Unsafe)super.unsafe).getClass();
            class1.getMethod("getByte", Object.class, Long.TYPE);
            class1.getMethod("putByte", Object.class, Long.TYPE, Byte.TYPE);
            class1.getMethod("getBoolean", Object.class, Long.TYPE);
            class1.getMethod("putBoolean", Object.class, Long.TYPE, Boolean.TYPE);
            class1.getMethod("getFloat", Object.class, Long.TYPE);
            class1.getMethod("putFloat", Object.class, Long.TYPE, Float.TYPE);
            class1.getMethod("getDouble", Object.class, Long.TYPE);
            class1.getMethod("putDouble", Object.class, Long.TYPE, Double.TYPE);
            return true;
        }
        catch (Throwable u) {
            // Catching Throwable also turns linkage and security errors into a false answer after
            // they are reported.
            UnsafeSupport.reportFailure(u);
            return false;
        }
    }

    @Override
    public final boolean supportsCopyMemory() {
        if (!super.supportsCopyMemory()) {
            return false;
        }
        try {
            final Class<?> class1 = ((Unsafe)super.unsafe).getClass();
            // These probes use the address-only forms, which take a long address with no object,
            // plus both copyMemory overloads.
            class1.getMethod("getByte", Long.TYPE);
            class1.getMethod("putByte", Long.TYPE, Byte.TYPE);
            class1.getMethod("getInt", Long.TYPE);
            class1.getMethod("putInt", Long.TYPE, Integer.TYPE);
            class1.getMethod("getLong", Long.TYPE);
            class1.getMethod("putLong", Long.TYPE, Long.TYPE);
            class1.getMethod("copyMemory", Long.TYPE, Long.TYPE, Long.TYPE);
            class1.getMethod("copyMemory", Object.class, Long.TYPE, Object.class, Long.TYPE, Long.TYPE);
            return true;
        }
        catch (Throwable u) {
            UnsafeSupport.reportFailure(u);
            return false;
        }
    }
}
