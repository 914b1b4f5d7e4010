/*
 * Declares how a component is built from a Context and which factory classes it depends on.
 */
package infor;

import android.content.Context;

import java.util.List;

public interface ComponentFactory<T> {

  /** Creates the component. */
  T create(Context context);
  List<Class<? extends ComponentFactory<?>>> getDependencies();
}
