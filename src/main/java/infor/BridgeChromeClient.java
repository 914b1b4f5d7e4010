package infor;

import android.util.Log;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

/**
 * Chrome client of the hidden layouting web view: script errors of the layouting library go to the log.
 */
public final class BridgeChromeClient extends WebChromeClient {
    public final JsBridge bridge;

    public BridgeChromeClient(JsBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage message) {
        if (message.messageLevel() == ConsoleMessage.MessageLevel.ERROR) {
            Log.e("JsBridge", message.message() + " (" + message.sourceId() + ":" + message.lineNumber() + ")");
        }
        return true;
    }
}
