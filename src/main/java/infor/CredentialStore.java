package infor;

import java.net.PasswordAuthentication;
import java.util.HashMap;
import java.util.Map;

/**
 * The credentials the user gave for servers that authenticate by challenge (integrated or
 * IFS/ADFS sign-in), kept for the running app so SessionAuthenticator can answer with them.
 */
public final class CredentialStore {
    private static final CredentialStore instance = new CredentialStore();

    private final Map<String, PasswordAuthentication> credentials = new HashMap<>();

    public static CredentialStore getInstance() {
        return instance;
    }

    /** Keeps the credentials for the server; a missing user name forgets them. */
    public synchronized void saveCredentials(DashboardServer server, String username, char[] password) {
        if (username == null) {
            credentials.remove(server.getCredentialKey());
        } else {
            credentials.put(server.getCredentialKey(), new PasswordAuthentication(username, password == null ? new char[0] : password));
        }
    }

    public synchronized PasswordAuthentication getCredentials(String key) {
        return credentials.get(key);
    }

    /** Forgets all credentials (the app's data was wiped). */
    public synchronized void clear() {
        credentials.clear();
    }
}
