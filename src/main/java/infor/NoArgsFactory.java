/*
 * Gson object constructor that makes each instance by calling a stored no-argument constructor
 * through reflection, turning reflection failures into unchecked errors.
 */
package infor;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;

// NoArgsFactory — Factory that calls a no-arg constructor via reflection.
public class NoArgsFactory<T> implements ObjectConstructor<T> {
    public final Constructor<T> constructor;

    public NoArgsFactory(ConstructorConstructor binding, Constructor<T> constructor) {
        this.constructor = constructor;
    }

    @Override
    public T construct() {
        try {
            return constructor.newInstance();
        } catch (InstantiationException e) {
            throw new RuntimeException(
                    "Failed to invoke " + constructor + " with no args", e);
        } catch (InvocationTargetException e) {
            // The cause is the exception the constructor itself threw, not the
            // InvocationTargetException wrapper.
            throw new RuntimeException(
                    "Failed to invoke " + constructor + " with no args", e.getTargetException());
        } catch (IllegalAccessException e) {
            // An access failure is raised as an AssertionError rather than a RuntimeException.
            throw new AssertionError(e);
        }
    }
}
