package infor;

import kotlin.jvm.internal.Intrinsics;

/**
 * Both parts are required. A null argument throws at construction.
 */
public final class SessionServerPair {
    public final SessionData sessionData;
    public final DashboardServer server;

    public SessionServerPair(SessionData sessionData, DashboardServer server) {
        Intrinsics.checkNotNullParameter(sessionData, "sessionData");
        Intrinsics.checkNotNullParameter(server, "server");
        this.sessionData = sessionData;
        this.server = server;
    }
}
