package infor;

import java.net.Authenticator;
import java.net.PasswordAuthentication;
import java.util.HashMap;
import java.util.Map;

/**
 * Answers the HTTP authentication challenges of servers with integrated (Windows) or IFS/ADFS
 * sign-in with the credentials the user gave for the current server. Each host gets them once per
 * sign-in, so wrong credentials end in an error instead of a loop.
 */
public final class SessionAuthenticator extends Authenticator {
    private static SessionAuthenticator instance;

    /** The credentials handed out, by host. */
    public final Map<String, PasswordAuthentication> credentials = new HashMap<>();

    public static synchronized SessionAuthenticator getInstance() {
        if (instance == null) {
            instance = new SessionAuthenticator();
        }
        return instance;
    }

    /**
     * Credentials given for a host (asked for on the UI thread) are kept for it, and the request
     * waiting for them goes on.
     */
    public static void handleAuthentication(SessionAuthenticator authenticator, PasswordAuthentication authentication, String host, java.util.concurrent.Semaphore semaphore) {
        synchronized (authenticator) {
            if (authentication != null) {
                authenticator.credentials.put(host, authentication);
            }
        }
        semaphore.release();
    }

    @Override
    protected synchronized PasswordAuthentication getPasswordAuthentication() {
        String host = getRequestingHost();
        // The ADFS form flow tells in its prompt whether the credentials were sent already.
        String prompt = getRequestingPrompt();
        boolean repeated = prompt != null && prompt.startsWith("false|");
        if (credentials.containsKey(host) && (repeated || !"ADFS".equals(getRequestingScheme()))) {
            return null;
        }
        DashboardServer server = SessionManager.getInstance().dashboardState.currentServer;
        if (server == null) {
            return null;
        }
        // A server that answers with an HTTP authentication challenge signs in with integrated
        // (Windows) authentication; the server entry keeps that.
        if (server.isBasicAuth() && !"ADFS".equals(getRequestingScheme())) {
            server.setAuthType(AuthenticationType.Windows);
        }
        PasswordAuthentication authentication = CredentialStore.getInstance().getCredentials(server.getCredentialKey());
        if (authentication != null) {
            credentials.put(host, authentication);
        }
        return authentication;
    }
}
