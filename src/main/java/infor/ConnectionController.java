/*
 * Contract for an object that exposes client settings and callbacks and can connect or disconnect.
 */
package infor;

public interface ConnectionController {
    ClientSettings getClientSettings();

    ConnectionCallbacks getCallbacks();

    boolean isConnected();

    void connect();

    void disconnect();
}
