/*
 * Lists component registrar class names declared in the meta-data of a given service and wraps
 * each name in a RegistrarByName provider. loadRegistrars looks up the service through the package
 * manager. It keeps only meta-data entries whose value is the ComponentRegistrar class name and
 * whose key carries the components prefix, and it strips that prefix to get the class name. Any
 * failed lookup yields an empty list.
 */
package infor;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Bundle;

import com.google.firebase.components.ComponentRegistrar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class ComponentRegistrarLoader<T> {

  public interface Provider<T> {
  }

  // Names the service whose meta-data lists the registrars
  public static class ServiceContextProvider implements Provider<Context> {
    public final Class<? extends Service> serviceClass;

    public ServiceContextProvider(Class<? extends Service> serviceClass) {
      this.serviceClass = serviceClass;
    }
  }

  public final T context;
  public final Provider<T> registrarClass;

  public ComponentRegistrarLoader(T context, Provider<T> registrarClass) {
    this.context = context;
    this.registrarClass = registrarClass;
  }

  public List<com.google.firebase.inject.Provider<ComponentRegistrar>> loadRegistrars() {
    List<com.google.firebase.inject.Provider<ComponentRegistrar>> result = new ArrayList<>();

    // Both casts assume a ServiceContextProvider and a Context; other types throw
    // ClassCastException.
    ServiceContextProvider provider = (ServiceContextProvider) this.registrarClass;
    Context appContext = (Context) this.context;
    Bundle data = null;
    try {
      PackageManager manager = appContext.getPackageManager();
      if (manager != null) {
        ServiceInfo serviceInfo = manager.getServiceInfo(new ComponentName(appContext, provider.serviceClass), PackageManager.GET_META_DATA);
        if (serviceInfo == null) {
          // A null ServiceInfo leaves data null, so the result is empty.
          Objects.toString(provider.serviceClass);
        } else {
          data = serviceInfo.metaData;
        }
      }
    } catch (PackageManager.NameNotFoundException ignored) {
    }

    List<String> measurementRegistrars = null;
    if (data == null) {
      measurementRegistrars = Collections.emptyList();
    } else {
      measurementRegistrars = new ArrayList<>();
      for (String key : data.keySet()) {
        // For example, the key com.google.firebase.components:a.b.Foo with the registrar value
        // yields a.b.Foo; 31 is the length of the prefix.
        if ("com.google.firebase.components.ComponentRegistrar".equals(data.get(key))
                && key.startsWith("com.google.firebase.components:")) {
          // Strip the "com.google.firebase.components:" prefix
          measurementRegistrars.add(key.substring(31));
        }
      }
    }

    // The order follows the Bundle's key iteration.
    for (String s : measurementRegistrars) {
      result.add(new RegistrarByName(s));
    }

    return result;
  }
}
