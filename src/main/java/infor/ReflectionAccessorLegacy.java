package infor;

import java.lang.reflect.AccessibleObject;

/**
 * Makes a member accessible the plain way (for Java before 9).
 */
public final class ReflectionAccessorLegacy extends ReflectionAccessor {

    @Override
    public void makeAccessible(AccessibleObject accessibleObject) {
        accessibleObject.setAccessible(true);
    }
}
