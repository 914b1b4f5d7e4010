/*
 * Interface exposing a timeout and four yes-or-no state checks.
 */
package infor;

public interface DeviceState {

    long getTimeout();

    boolean isConnected();

    boolean isEnabled();

    boolean isReady();

    boolean isPaused();
}
