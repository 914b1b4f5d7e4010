/*
 * Callback that receives a source, a connection and an error listener together.
 */
package infor;

public interface TripleCallback {
    void onResult(CallbackSource source, CallbackConnection connection, ErrorListener handler);
}
