package infor;

/**
 * Holds one session's data, server configuration and backend authenticator. None of them may be
 * null.
 */
public final class ServerSession {
    public final ServerConfig server;
    public final SessionData sessionData;
    public final BackendAuthenticator backendAuthenticator;

    public ServerSession(SessionData sessionData, ServerConfig server, BackendAuthenticator backendAuthenticator) {
        Checks.checkParam(sessionData, "sessionData");
        Checks.checkParam(server, "server");
        Checks.checkParam(backendAuthenticator, "backendAuthenticator");
        this.sessionData = sessionData;
        this.server = server;
        this.backendAuthenticator = backendAuthenticator;
    }

}
