/*
 * Immutable holder pairing a server's settings with its session data and a
 * BackendIFSAuthenticator. The constructor rejects null for any of the three with Kotlin's
 * parameter check, which throws NullPointerException.
 */
package infor;

public final class ServerSession {
    public final ServerSettings server;
    public final SessionData sessionData;
    public final com.branerix.dashboards.backend_communicator.authentication.BackendIFSAuthenticator backendAuthenticator;

    public ServerSession(SessionData sessionData, ServerSettings server, com.branerix.dashboards.backend_communicator.authentication.BackendIFSAuthenticator backendAuthenticator) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sessionData, "sessionData");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(server, "server");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(backendAuthenticator, "backendAuthenticator");
        this.sessionData = sessionData;
        this.server = server;
        this.backendAuthenticator = backendAuthenticator;
    }

}
