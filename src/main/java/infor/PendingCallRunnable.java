package infor;

/**
 * Runs a queued script of a {@link JsBridge} in its web view (on the UI thread); the result goes to the call.
 */
public final class PendingCallRunnable implements Runnable {
    public final JsBridge bridge;
    public final JsBridge.PendingCall call;

    public PendingCallRunnable(JsBridge bridge, JsBridge.PendingCall call) {
        this.bridge = bridge;
        this.call = call;
    }

    @Override
    public void run() {
        bridge.webView.evaluateJavascript(call.script, call);
    }
}
