/*
 * Holds shared reflection helpers: a one-element parameter-type array for methods that take a
 * single Bundle, and a method cache keyed by Kotlin class. Neither field is locked here, so
 * callers must coordinate concurrent access to the ArrayMap.
 */
package infor;

import android.os.Bundle;

import androidx.collection.ArrayMap;
import java.lang.reflect.Method;
import kotlin.reflect.KClass;

public final class ReflectionCache {

  @SuppressWarnings("unchecked")
  public static final Class<Bundle>[] BUNDLE_PARAM_TYPES = (Class<Bundle>[]) new Class<?>[] {Bundle.class};
  public static final ArrayMap<KClass<? extends MarkerInterface>, Method> METHOD_CACHE =
      new ArrayMap<>();
}
