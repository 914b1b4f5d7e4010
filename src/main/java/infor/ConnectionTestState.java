/*
 * Four states a connection test can be in: ready, testing, succeeded or failed.
 */
package infor;

public enum ConnectionTestState {
    READY,
    TESTING,
    SUCCEEDED,
    FAILED
}
