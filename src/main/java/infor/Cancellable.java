/*
 * Single-method contract for cancelling work, which reports its outcome as a boolean.
 */
package infor;

public interface Cancellable {
    boolean cancel();
}
