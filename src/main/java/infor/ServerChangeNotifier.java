package infor;

import java.util.Observable;

/**
 * Tells its observers that the current server changed. The argument of the notification is the
 * new server (null when none is selected).
 */
public final class ServerChangeNotifier extends Observable {
    private static final ServerChangeNotifier instance = new ServerChangeNotifier();

    public static ServerChangeNotifier getInstance() {
        return instance;
    }

    /** The repository and project of the new server, when known, are named with it. */
    public void notifyServerChanged(DashboardServer server, String repositoryName, String projectName) {
        setChanged();
        notifyObservers(server);
    }
}
