/*
 * Passes network results and bundle-based error events from its two listener interfaces on to an
 * EventLoggingService.
 */
package infor;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.List;
import java.util.Map;

public final class ErrorLogBridge implements NetworkResultListener, BundleListener {

    public final EventLoggingService owner;

    public ErrorLogBridge(EventLoggingService owner, int kind) {
        if (kind != 1) {
            this.owner = owner;
            return;
        }
        this.owner = owner;
    }

    @Override
    public void onNetworkResult(String appId, int code, Throwable cause, byte[] responseBody, Map<String, List<String>> headers) {
        owner.handleNetworkResult(appId, code, cause, responseBody, headers);
    }

    @Override
    public void onBundleEvent(String appId, Bundle bundle) {
        // TextUtils.isEmpty is true for null as well as for an empty string, so either case logs
        // an error and drops the event.
        if (TextUtils.isEmpty(appId)) {
            owner.runtime.getLogger().error.log("AppId not known when logging error event");
            return;
        }
        // Hands the event to the owner's scheduler as an ErrorEventTask instead of handling it
        // inline.
        owner.getScheduler().execute(new ErrorEventTask(this, appId, bundle));
    }
}
