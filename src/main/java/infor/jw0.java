package infor;

import java.lang.reflect.Type;

public interface jw0<T> {
  /**
   * Returns a T for the given input and requested target type.
   */
  public T a(kw0 json, Type typeOfT, iw0 context);
}
