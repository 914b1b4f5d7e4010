/*
 * Chooses one reflection accessor once, at class load: ReflectionAccessorLegacy when JavaVersion
 * reports a major version below 9, ReflectionAccessorModern otherwise. All callers share INSTANCE.
 */
package infor;

import com.google.gson.internal.JavaVersion;

import java.lang.reflect.AccessibleObject;

public abstract class ReflectionAccessor {
    public static final ReflectionAccessor INSTANCE;

    static {
        ReflectionAccessor reflectionAccessor;
        if (JavaVersion.getMajorJavaVersion() < 9) {
            reflectionAccessor = new ReflectionAccessorLegacy();
        } else {
            reflectionAccessor = new ReflectionAccessorModern();
        }
        INSTANCE = reflectionAccessor;
    }

    public abstract void makeAccessible(AccessibleObject accessibleObject);
}
