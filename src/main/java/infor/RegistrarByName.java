package infor;

import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.InvalidRegistrarException;
import com.google.firebase.inject.Provider;

import java.lang.reflect.InvocationTargetException;

/**
 * A component registrar named in the app's metadata, created when first asked for: null when its
 * class is not in the app, an InvalidRegistrarException when the class is no registrar or can't be
 * created.
 */
public final class RegistrarByName implements Provider<ComponentRegistrar> {
    public final String className;

    public RegistrarByName(String className) {
        this.className = className;
    }

    @Override
    public ComponentRegistrar get() {
        try {
            Class<?> registrarClass = Class.forName(className);
            if (!ComponentRegistrar.class.isAssignableFrom(registrarClass)) {
                throw new InvalidRegistrarException(String.format("Class %s is not an instance of %s", className, ComponentRegistrar.class.getName()));
            }
            return (ComponentRegistrar) registrarClass.getDeclaredConstructor().newInstance();
        } catch (ClassNotFoundException e) {
            return null;
        } catch (IllegalAccessException | InstantiationException | NoSuchMethodException | InvocationTargetException e) {
            throw new InvalidRegistrarException(String.format("Could not instantiate %s.", className), e);
        }
    }
}
