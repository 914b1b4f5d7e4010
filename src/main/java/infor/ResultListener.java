/*
 * Single-callback contract that delivers one ResultValue to its receiver.
 */
package infor;

public interface ResultListener {
    void onResult(ResultValue result);
}
