package infor;

import com.google.android.datatransport.runtime.backends.TransportBackend;

public interface TransportFactory {
    /**
     * Called with the backend context; returns the TransportBackend to use for it.
     */
    TransportBackend create(com.google.android.datatransport.runtime.backends.CreationContext context);
}
