package infor;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import com.google.gson.internal.UnsafeAllocator;

/**
 * Creates instances by invoking the given method on the receiver with the requested class.
 */
public class ReflectiveInvoker extends UnsafeAllocator {

  public final Method method;
  public final Object receiver;

  public ReflectiveInvoker(Method method, Object receiver) {
    this.method = method;
    this.receiver = receiver;
  }

  @Override
  public <T> T newInstance(Class<T> rawType)
      throws InvocationTargetException, IllegalAccessException {
    // rawType is checked before the reflective call.
    assertInstantiable(rawType);
    // receiver may be null when method is static. Exceptions thrown by method arrive wrapped in
    // InvocationTargetException.
    return (T) method.invoke(receiver, rawType);
  }

  /** Interfaces and abstract classes have no instances to make. */
  private static void assertInstantiable(Class<?> c) {
    int modifiers = c.getModifiers();
    if (java.lang.reflect.Modifier.isInterface(modifiers)) {
      throw new UnsupportedOperationException("Interface can't be instantiated! Interface name: " + c.getName());
    }
    if (java.lang.reflect.Modifier.isAbstract(modifiers)) {
      throw new UnsupportedOperationException("Abstract class can't be instantiated! Class name: " + c.getName());
    }
  }
}
