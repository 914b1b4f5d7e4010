/*
 * Declares a single no-argument cancel operation for implementers to provide.
 */
package infor;

public interface Cancellable2 {
    void cancel();
}
