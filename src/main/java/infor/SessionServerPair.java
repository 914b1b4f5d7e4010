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

    /**
     * Prepares working offline as the given user with the data saved on the device: the server's
     * credentials and architecture as last stored, and the user's name for the saved data.
     */
    public void invoke(FlaggedValue serverData, String name, char[] password, String uniqueName) {
        new OfflineSessionSuspendFunction(serverData, this, name, password, uniqueName, null).invokeSuspend(kotlin.Unit.INSTANCE);
        sessionData.offline = true;
    }
}
