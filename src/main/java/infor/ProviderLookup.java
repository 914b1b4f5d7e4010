package infor;

public interface ProviderLookup {

    /**
     * Find the provider for the given <code>type</code>
     *
     * @param type the type of provider
     * @return the provider found
     */
    com.google.android.datatransport.runtime.backends.TransportBackend lookup(String type);
}
