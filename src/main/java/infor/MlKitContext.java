/*
 * Holds a component registry behind a process-wide atomic reference. getInstance returns whichever
 * instance the reference currently holds. Lookups go through get, which first checks that this
 * instance is still the registered one.
 */
package infor;

import android.content.Context;

import androidx.annotation.RecentlyNonNull;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Holds the component registry from which application components are looked up.
 */
public class MlKitContext {

  public static final AtomicReference<MlKitContext> instanceRef = new AtomicReference<>();

  public com.google.firebase.components.ComponentRuntime componentRegistry;

  @RecentlyNonNull
  public static MlKitContext getInstance() {
    MlKitContext instance = instanceRef.get();
    // Throws IllegalStateException until an instance has been stored in instanceRef.
    com.google.android.gms.common.internal.Preconditions.checkState(instance != null, "MlKitContext has not been initialized");
    return instance;
  }

  /**
   * Returns the instance of the requested class from the component registry.
   */
  @RecentlyNonNull
  public <T> T get(@RecentlyNonNull Class<T> anInterface) {
    // An instance that has been replaced or cleared in instanceRef refuses lookups, even if its
    // registry is still set.
    com.google.android.gms.common.internal.Preconditions.checkState(instanceRef.get() == this, "MlKitContext has been deleted");
    Objects.requireNonNull(componentRegistry, "null reference");
    return componentRegistry.get(anInterface);
  }

  @RecentlyNonNull
  public Context getApplicationContext() {
    return get(Context.class);
  }
}
