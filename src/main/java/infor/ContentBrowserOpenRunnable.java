/*
 * When run, passes the connection given at construction to the callback, wrapped as a successful
 * ResultHolder. With no callback set, running it does nothing.
 */
package infor;

import com.branerix.dashboards.workspace.ApplicationActivity;

/**
 * Runs once the drawer opened for a connection: the connection is handed to the waiting
 * callback.
 */
public final class ContentBrowserOpenRunnable implements Runnable {
    public final ApplicationActivity activity;
    public final ContentConnection2 connection;
    public final Callback<ResultHolder<ContentConnection2>> callback;
    public final int kind;

    public ContentBrowserOpenRunnable(ApplicationActivity activity, ContentConnection2 connection,
                                      Callback<ResultHolder<ContentConnection2>> callback, int kind) {
        this.activity = activity;
        this.connection = connection;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        // A new result wrapper is built on each run, so running twice delivers the connection
        // twice.
        if (callback != null) {
            callback.onResult(new ResultHolder<>(new ResultWrapper<>(connection)));
        }
    }
}
