package infor;

import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.List;

/**
 * What a session hears about the stored servers (registered by PriorityTask kind 1 when the
 * session starts). Kind 1 takes the server list ServerManager publishes and brings the current
 * server up to date with it; kind 2 hears the id of a server whose stored preferences were
 * removed, and drops the repository preferences the session holds for it.
 */
public final class SessionObserver implements Observer<Object> {
    public final SessionData owner;
    public final int kind;

    public SessionObserver(SessionData owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        if (kind == 1) {
            List<DashboardServer> servers = (List<DashboardServer>) value;
            synchronized (SessionData.listLock) {
                owner.serverList = new ArrayList<>(servers);
                owner.mergeCurrentServer();
            }
        } else {
            DashboardServer current = owner.currentServer;
            if (current != null && current.serverConfig.serverId == (Integer) value) {
                owner.setRepositoryPreferences(null);
            }
        }
    }
}
