package infor;

public interface TransportFactory {
    /**
     * Called with the backend context; returns the Backend to use for it.
     */
    Backend create(com.google.android.datatransport.runtime.backends.d context);
}
