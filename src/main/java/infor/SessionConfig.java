package infor;

/**
 * What the sign-in screen needs to fill in the credentials it shows: the session, the server and
 * the credential store.
 */
public final class SessionConfig {
    public final SessionData session;
    public final DashboardServer server;
    public final CredentialStore credentialStore;

    public SessionConfig(SessionData session, DashboardServer server, CredentialStore tracker) {
        this.session = session;
        this.server = server;
        this.credentialStore = CredentialStore.getInstance();
    }
}
