package infor;

import androidx.lifecycle.LiveData;

import com.branerix.android.appcore.model.serversettings.AcIServer;
import com.branerix.android.appcore.model.serversettings.AcServerRepository;

import java.util.ArrayList;
import java.util.List;

/**
 * Bridges AcServerRepository to AcServerDao. Each AcIServer argument is cast to ServerSettings, so
 * other implementations throw ClassCastException.
 */
public abstract class ServerSettingsRepository implements AcServerRepository {
    public final AcServerDao serverDao;

    public ServerSettingsRepository(AcServerDao acServerDao) {
        Intrinsics.h(acServerDao, "defaultServerDao");
        this.serverDao = acServerDao;
    }

    /**
     * Upserts a new ServerSettings built from the name and url, and returns the DAO's result.
     */
    public Object checkConnection(ServerData serverData, Continuation<? super Boolean> v) {
        AcServerDao acServerDao = serverDao;
        return AcServerDao.upsert(acServerDao, new ServerSettings(serverData.name, serverData.url, 0, false, false, false, 0, 124), v);
    }

    public Object countServers(Continuation<? super Integer> v) {
        return serverDao.count(v);
    }

    /**
     * The suspension marker is passed through. Otherwise Unit is returned, whatever the DAO gave
     * back.
     */
    public Object deleteServer(AcIServer acIServer, Continuation<? super Unit> v) {
        Object result = serverDao.deleteById(((ServerSettings) acIServer).id, v);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    /**
     * Copies into a list sized to the array; an empty array yields an empty list.
     */
    public Object deleteServersCount(AcIServer[] servers, Continuation<? super Integer> v) {
        AcServerDao acServerDao = serverDao;
        ArrayList<ServerSettings> list = new ArrayList<>(servers.length);
        for (AcIServer server : servers) {
            list.add((ServerSettings) server);
        }
        return acServerDao.deleteServers(list, v);
    }

    public Object getAllServers(Continuation<? super List<? extends AcIServer>> v) {
        return serverDao.getAll(v);
    }

    public LiveData<? extends List<AcIServer>> getServers() {
        return serverDao.observeServers();
    }

    /**
     * Pairs are copied as raw Pair2, with no per-element cast. Each first element must therefore
     * be ServerSettings when the DAO reads it.
     */
    public Object importServers(Pair2<? extends AcIServer, Integer>[] pairs, Continuation<? super Unit> v) {
        AcServerDao acServerDao = serverDao;
        ArrayList<Pair2<ServerSettings, Integer>> list = new ArrayList<>(pairs.length);
        for (Pair2 pair : pairs) {
            list.add(pair);
        }
        Object result = acServerDao.updatePositions(list, v);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    public Object removeServers(AcIServer[] servers, Continuation<? super Boolean> v) {
        AcServerDao acServerDao = serverDao;
        int length = servers.length;
        ServerSettings[] serverSettings = new ServerSettings[length];
        for (int i = 0; i < length; i++) {
            serverSettings[i] = (ServerSettings) servers[i];
        }
        return acServerDao.delete(serverSettings, v);
    }

    /**
     * Only the two indices reach the DAO.
     */
    public Object reorderServer(AcIServer acIServer, int i, int i2, Continuation<? super Unit> v) {
        AcServerDao acServerDao = serverDao;
        ServerSettings serverSettings = (ServerSettings) acIServer;
        Object result = acServerDao.move(i, i2, v);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    /**
     * Uses update, not upsert; only the name and url come from serverData.
     */
    public Object saveServer(AcIServer acIServer, ServerData serverData, Continuation<? super Unit> v) {
        AcServerDao acServerDao = serverDao;
        ServerSettings serverSettings = (ServerSettings) acIServer;
        Object result = acServerDao.update(ServerSettings.copyWith(serverSettings, serverData.name, serverData.url, null, 0, false, false, false, 0, false, 508), v);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    public Object serverExists(String str, Continuation<? super Boolean> v) {
        return serverDao.exists(str, v);
    }

    public Object setServerPosition(AcIServer acIServer, int i, Continuation<? super Unit> v) {
        ServerSettings serverSettings = (ServerSettings) acIServer;
        Object result = serverDao.setPosition(serverSettings, i, v);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    /**
     * Same copy as saveServer, but written with upsert, and the DAO's boolean is returned.
     */
    public Object testServer(AcIServer acIServer, ServerData serverData, Continuation<? super Boolean> v) {
        AcServerDao acServerDao = serverDao;
        ServerSettings serverSettings = (ServerSettings) acIServer;
        return AcServerDao.upsert(acServerDao, ServerSettings.copyWith(serverSettings, serverData.name, serverData.url, null, 0, false, false, false, 0, false, 508), v);
    }

    /**
     * CONFIGURATION_VALID only when an OAuth URL exists. A null server or a null URL gives OK.
     */
    public AcServerRepository.ConfigurationStatus validateServer(AcIServer acIServer) {
        Intrinsics.h(this, "this");
        return (acIServer == null ? null : acIServer.getOAuthUrl()) != null ? AcServerRepository.ConfigurationStatus.CONFIGURATION_VALID : AcServerRepository.ConfigurationStatus.OK;
    }

    public Object updateServer(AcIServer acIServer, ServerData serverData, LiveData<String> liveData, LiveData<String> liveData2, Continuation<? super Boolean> v) {
        return Boolean.TRUE;
    }
}
