/*
 * Obtains the VM's Unsafe once, when the class loads, by reflection.
 */
package infor;

import java.lang.reflect.Field;

import sun.misc.Unsafe;

/** Field access by offset through the VM's Unsafe. */
public final class UnsafeAccess {
    public static final Unsafe unsafe;

    static {
        try {
            Field field = Unsafe.class.getDeclaredField("theUnsafe");
            field.setAccessible(true);
            // The field is static, so it is read with a null receiver.
            unsafe = (Unsafe) field.get(null);
        } catch (ReflectiveOperationException e) {
            // Failing here fails class initialisation, so every later use of the class throws
            // NoClassDefFoundError.
            throw new ExceptionInInitializerError(e);
        }
    }

    private UnsafeAccess() {
    }

    public static Object getObject(Object target, long offset) {
        return unsafe.getObject(target, offset);
    }
}
