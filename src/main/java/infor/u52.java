package infor;

/**
 * Transport hook with two parts: an event mapping and a backend request call.
 */
public interface u52 {
    TransportEvent a(TransportEvent event);

    com.google.android.datatransport.runtime.backends.c b(com.google.android.datatransport.runtime.backends.b request);
}
