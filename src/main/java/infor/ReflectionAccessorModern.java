package infor;

import com.google.gson.JsonIOException;
import java.lang.reflect.AccessibleObject;

/**
 * Makes a member accessible on Java 9 and later, where the module system may refuse it: the refusal
 * comes back as a JsonIOException that names the member.
 */
public final class ReflectionAccessorModern extends ReflectionAccessor {

    @Override
    public void makeAccessible(AccessibleObject accessibleObject) {
        try {
            accessibleObject.setAccessible(true);
        } catch (RuntimeException e) {
            throw new JsonIOException("Gson couldn't modify fields for " + accessibleObject, e);
        }
    }
}
