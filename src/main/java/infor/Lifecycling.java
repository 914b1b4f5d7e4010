/*
 * Sorts an observer class into one of two kinds, reflective or adapter-backed, and remembers the
 * answer in two static maps. getObserverType first checks observerTypeCache. On a miss it looks
 * for a class in the observer's package, named by generatedAdapterName, whose constructor takes
 * the observer. Without one, it checks for methods annotated with OnLifecycleEvent through
 * ClassesInfoCache, then merges the adapter constructors of qualifying supertypes by calling
 * itself on each. newGeneratedAdapter later builds an adapter from one of the stored constructors.
 */
package infor;

import androidx.lifecycle.ClassesInfoCache;
import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.OnLifecycleEvent;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Lifecycling {

    private static final int REFLECTIVE = 1;
    private static final int GENERATED_CALLBACK = 2;

    /**
     * Keyed by observer class and read before any lookup, so each class is resolved once unless
     * the entry is removed.
     */
    public static Map<Class<?>, Integer> observerTypeCache = new HashMap<>();
    public static Map<Class<?>, List<Constructor<? extends GeneratedAdapter>>> generatedAdapterMap = new HashMap<>();


    /**
     * The three checked reflection failures all come out as unchecked RuntimeException. The
     * constructor must accept the type of the object passed.
     */
    public static GeneratedAdapter newGeneratedAdapter(Constructor<? extends GeneratedAdapter> constructor,
            Object object) {
        try {
            return (GeneratedAdapter) constructor.newInstance(object);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } catch (InstantiationException e) {
            throw new RuntimeException(e);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e);
        }
    }

    public static String generatedAdapterName(String className) {
        // Dots become underscores, so a nested name like Outer.Inner gives
        // Outer_Inner_LifecycleAdapter.
        return className.replace(".", "_") + "_LifecycleAdapter";
    }

    public static int getObserverType(Class<?> klass) {
        Integer typeContainer = observerTypeCache.get(klass);

        if (typeContainer != null) {
            return typeContainer;
        }
        // Anonymous and local classes have no canonical name, so they skip both the adapter lookup
        // and the method scan and are cached as REFLECTIVE.
        String canonicalName = klass.getCanonicalName();
        int type = REFLECTIVE;
        if (canonicalName != null) {
            Constructor<? extends GeneratedAdapter> constructor = null;
            try {
                Package aPackage = klass.getPackage();
                String name = klass.getCanonicalName();
                String fullPackage =
                        aPackage != null ? aPackage.getName() : "";
                // The package is stripped before renaming and added back for loading: klass
                // p.Outer.Inner becomes p.Outer_Inner_LifecycleAdapter.
                String adapterName = generatedAdapterName(
                        !fullPackage.isEmpty() ? name.substring(fullPackage.length() + 1) : name);
                final Class<?> aClass = Class.forName(
                        !fullPackage.isEmpty() ? (fullPackage + "." + adapterName) : adapterName);
                // An adapter class that exists but has no constructor taking exactly klass leads
                // to the RuntimeException below.
                constructor = (Constructor<? extends GeneratedAdapter>) aClass.getDeclaredConstructor(klass);
                // Makes a non-public adapter constructor callable later from newGeneratedAdapter.
                if (!constructor.isAccessible()) {
                    constructor.setAccessible(true);
                }
            } catch (ClassNotFoundException e) {
                // this means there is no generated adapter
            } catch (NoSuchMethodException e) {
                throw new RuntimeException(e);
            }

            if (constructor != null) {
                generatedAdapterMap.put(klass, Collections.<Constructor<? extends GeneratedAdapter>>singletonList(constructor));
                type = GENERATED_CALLBACK;
            } else {

                ClassesInfoCache cache = ClassesInfoCache.sInstance;
                // A cached answer avoids fetching and scanning the declared methods again.
                Boolean cachedHasMethods = cache.mHasLifecycleMethods.get(klass);
                boolean hasLifecycleMethods;
                if (cachedHasMethods == null) {
                    Method[] declaredMethods;
                    try {
                        declaredMethods = klass.getDeclaredMethods();
                    } catch (NoClassDefFoundError e) {
                        throw new IllegalArgumentException("The observer class has some methods that use newer APIs which are not available in the current OS version. Lifecycles cannot access even other methods so you should make sure that your observer classes only access framework classes that are available in your min API level OR use lifecycle:compiler annotation processor.",
                                e);
                    }
                    hasLifecycleMethods = false;
                    for (Method method : declaredMethods) {
                        if (method.getAnnotation(OnLifecycleEvent.class) != null) {
                            // The already fetched method array is passed on so it is not read a
                            // second time.
                            cache.createInfo(klass, declaredMethods);
                            hasLifecycleMethods = true;
                            break;
                        }
                    }
                    if (!hasLifecycleMethods) {
                        cache.mHasLifecycleMethods.put(klass, Boolean.FALSE);
                    }
                } else {
                    hasLifecycleMethods = cachedHasMethods;
                }

                // Adapters are inherited only by classes with no annotated methods of their own; a
                // class with any annotated method stays REFLECTIVE.
                if (!hasLifecycleMethods) {
                    Class<?> superclass = klass.getSuperclass();
                    List<Constructor<? extends GeneratedAdapter>> constructors = null;
                    if (superclass != null && LifecycleObserverBase.class.isAssignableFrom(superclass)) {
                        if (getObserverType(superclass) == REFLECTIVE) {
                            type = REFLECTIVE;
                            observerTypeCache.put(klass, type);
                            return type;
                        }
                        constructors = new ArrayList<>(generatedAdapterMap.get(superclass));
                    }

                    for (Class<?> intrface : klass.getInterfaces()) {
                        if (!(intrface != null && LifecycleObserverBase.class.isAssignableFrom(intrface))) {
                            continue;
                        }
                        if (getObserverType(intrface) == REFLECTIVE) {
                            type = REFLECTIVE;
                            observerTypeCache.put(klass, type);
                            return type;
                        }
                        if (constructors == null) {
                            constructors = new ArrayList<Constructor<? extends GeneratedAdapter>>();
                        }
                        // Constructors collect in order: superclass first, then each qualifying
                        // interface in declaration order.
                        constructors.addAll(generatedAdapterMap.get(intrface));
                    }
                    // Stays null when no supertype qualifies, so the class remains REFLECTIVE.
                    if (constructors != null) {
                        generatedAdapterMap.put(klass, constructors);
                        type = GENERATED_CALLBACK;
                    }
                }
            }
        }
        observerTypeCache.put(klass, type);
        return type;
    }

}
