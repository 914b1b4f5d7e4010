/*
 * Holds a dashboard server and its offline store, both checked for null on construction. invoke
 * tells whether the server's data is saved on the device by running the continuation's step at
 * once and casting its result.
 */
package infor;

import kotlin.jvm.internal.Intrinsics;

public final class ServerDataHolder {

    public final DashboardServer server;

    public final OfflineStore dataSource;

    public ServerDataHolder(DashboardServer collision2,
                            OfflineStore collision3) {
        Intrinsics.checkNotNullParameter(collision2, "server");
        Intrinsics.checkNotNullParameter(collision3, "dataSource");
        server = collision2;
        dataSource = collision3;
    }

    /** Whether data of this server is saved on the device. */
    public boolean invoke() {
        return (Boolean) new OfflineDataCheckContinuation(this, null).invokeSuspend(kotlin.Unit.INSTANCE);
    }


}
