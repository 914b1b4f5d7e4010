/*
 * A callback with one method, onComplete, which takes no arguments.
 */
package infor;

public interface CompletionListener {

    void onComplete();
}
