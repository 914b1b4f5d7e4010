/*
 * Abstract strategy for creating an instance of a given class. Its static check rejects interfaces
 * and abstract classes with an UnsupportedOperationException that names the class.
 */
package infor;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;

public abstract class InstanceCreator {
    public abstract <T> T newInstance(Class<T> c) throws IllegalAccessException, InvocationTargetException;

    // Throws if the class is an interface or abstract and so cannot be instantiated.
    public static void ensureInstantiable(Class<?> target) {
        int modifiers = target.getModifiers();
        // Interfaces are tested first because an interface's modifiers also carry the abstract
        // bit, so this order gives interfaces their own message.
        if(Modifier.isInterface(modifiers)) {
            throw new UnsupportedOperationException("Interface can\'t be instantiated! Interface name: " + target.getName());
        } else if(Modifier.isAbstract(modifiers)) {
            throw new UnsupportedOperationException("Abstract class can\'t be instantiated! Class name: " + target.getName());
        }
    }
}
