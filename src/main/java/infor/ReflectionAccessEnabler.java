/*
 * Makes any reflected member passed in accessible by calling setAccessible(true) on it.
 */
package infor;

import java.lang.reflect.AccessibleObject;

public final class ReflectionAccessEnabler extends lo1 {
    @Override
    public void a(AccessibleObject accessibleObject) {
        accessibleObject.setAccessible(true);
    }
}
