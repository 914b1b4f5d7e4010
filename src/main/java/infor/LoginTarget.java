package infor;

/**
 * Receives the server repository from the app graph (AppGraph.registerLoginTarget).
 */
public final class LoginTarget {
    public ServerManager serverSettingsRepository;
}
