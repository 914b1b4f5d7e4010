/*
 * Interface with two methods typed over the datatransport runtime's event and backend request and
 * response types.
 */
package infor;

public interface u52 {
    com.google.android.datatransport.runtime.EventInternal a(com.google.android.datatransport.runtime.EventInternal event);

    com.google.android.datatransport.runtime.backends.BackendResponse b(com.google.android.datatransport.runtime.backends.BackendRequest request);
}
