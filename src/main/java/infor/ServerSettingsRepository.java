/*
 * Adapts the server repository interface onto a DAO, casting each AcIServer argument to
 * ServerSettings and building new settings from name and url data. Suspending methods hand their
 * Continuation straight to the DAO. Those declared to return Unit pass the COROUTINE_SUSPENDED
 * marker through unchanged and map any other DAO result to Unit.INSTANCE, so the caller's
 * coroutine resumes correctly either way. The server list is observed as LiveData from the DAO.
 * Validation looks only at the OAuth URL, and updateServer does no work.
 */
package infor;

import androidx.lifecycle.LiveData;

import com.branerix.android.appcore.model.serversettings.AcIServer;
import com.branerix.android.appcore.model.serversettings.AcServerRepository;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public abstract class ServerSettingsRepository implements AcServerRepository {
    public final AcServerDao serverDao;

    public ServerSettingsRepository(AcServerDao acServerDao) {
        // A null DAO fails here, with "defaultServerDao" named in the exception message.
        Intrinsics.checkNotNullParameter(acServerDao, "defaultServerDao");
        this.serverDao = acServerDao;
    }

    /**
     * Adds and selects a new ServerSettings built from the name and url, and returns the DAO's result.
     */
    public Object checkConnection(AcServerData serverData, Continuation<? super Boolean> v) {
        AcServerDao acServerDao = serverDao;
        return acServerDao.addAndSelectServer(new ServerSettings(serverData.name, serverData.url, 0, false, false, false, 0, 124), v);
    }

    public Object countServers(Continuation<? super Integer> v) {
        return serverDao.countServers(v);
    }

    public Object deleteServer(AcIServer acIServer, Continuation<? super Unit> v) {
        Object result = serverDao.deleteServer((ServerSettings) acIServer, (Continuation) v);
        // When the DAO finishes without suspending, its own return value is dropped in favour of
        // Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    public Object selectServer(AcIServer acIServer, Continuation<? super Unit> v) {
        Object result = serverDao.selectServer(((ServerSettings) acIServer).serverId, (Continuation) v);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    public Object deleteServersCount(AcIServer[] servers, Continuation<? super Integer> v) {
        AcServerDao acServerDao = serverDao;
        // Each server is cast in turn, so one that is not ServerSettings throws ClassCastException
        // before the DAO is called.
        ArrayList<ServerSettings> list = new ArrayList<>(servers.length);
        for (AcIServer server : servers) {
            list.add((ServerSettings) server);
        }
        return acServerDao.deleteServerList(list, v);
    }

    public Object getAllServers(Continuation<? super List<? extends AcIServer>> v) {
        return serverDao.getAllServers(v);
    }

    public LiveData<? extends List<AcIServer>> getServers() {
        // The DAO's LiveData is cast to the interface's element type without checking its
        // elements.
        return (LiveData) serverDao.observeServers();
    }

    /**
     * Pairs are copied as raw pairs, with no per-element cast. Each first element must therefore
     * be ServerSettings when the DAO reads it.
     */
    public Object importServers(kotlin.Pair<AcIServer, Integer>[] pairs, Continuation<? super Unit> v) {
        AcServerDao acServerDao = serverDao;
        ArrayList<kotlin.Pair<ServerSettings, Integer>> list = new ArrayList<>(pairs.length);
        for (kotlin.Pair pair : pairs) {
            list.add(pair);
        }
        Object result = acServerDao.restoreServers(list, v);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    public Object removeServers(AcIServer[] servers, Continuation<? super Boolean> v) {
        AcServerDao acServerDao = serverDao;
        int length = servers.length;
        // Converted into an array of the same length, again casting each element before the DAO
        // sees any.
        ServerSettings[] serverSettings = new ServerSettings[length];
        for (int i = 0; i < length; i++) {
            serverSettings[i] = (ServerSettings) servers[i];
        }
        return acServerDao.completeDeletingServers(serverSettings, v);
    }

    public Object reorderServer(AcIServer acIServer, int i, int i2, Continuation<? super Unit> v) {
        AcServerDao acServerDao = serverDao;
        // Only the positions i and i2 reach moveServer; the server is cast but not passed on, so a
        // wrong type still throws here.
        ServerSettings serverSettings = (ServerSettings) acIServer;
        Object result = acServerDao.moveServer(i, i2, v);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    public Object saveServer(AcIServer acIServer, AcServerData serverData, Continuation<? super Unit> v) {
        AcServerDao acServerDao = serverDao;
        ServerSettings serverSettings = (ServerSettings) acIServer;
        // The name and url from serverData go into a copy of the cast settings, and that copy is
        // what the DAO updates.
        Object result = acServerDao.updateServer(ServerSettings.copyWithDefaults(serverSettings, serverData.name, serverData.url, null, 0, false, false, false, 0, false, 508), (Continuation) v);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    public Object serverExists(String str, Continuation<? super Boolean> v) {
        return serverDao.existsByName(str, v);
    }

    public Object setServerPosition(AcIServer acIServer, int i, Continuation<? super Unit> v) {
        ServerSettings serverSettings = (ServerSettings) acIServer;
        Object result = serverDao.restoreServer(serverSettings, i, v);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    /**
     * Same copy as saveServer, but added as the selected server, and the DAO's boolean is returned.
     */
    public Object testServer(AcIServer acIServer, AcServerData serverData, Continuation<? super Boolean> v) {
        AcServerDao acServerDao = serverDao;
        ServerSettings serverSettings = (ServerSettings) acIServer;
        // Unlike checkConnection, this starts from the existing settings rather than a fresh
        // ServerSettings.
        return acServerDao.addAndSelectServer(ServerSettings.copyWithDefaults(serverSettings, serverData.name, serverData.url, null, 0, false, false, false, 0, false, 508), v);
    }

    public AcServerRepository.ConfigurationStatus validateServer(AcIServer acIServer) {
        Intrinsics.checkNotNullParameter(this, "this");
        // A server whose OAuth URL is non-null yields CONFIGURATION_VALID; a null server, or one
        // with no OAuth URL, yields OK.
        return (acIServer == null ? null : acIServer.getOAuthUrl()) != null ? AcServerRepository.ConfigurationStatus.CONFIGURATION_VALID : AcServerRepository.ConfigurationStatus.OK;
    }

    public Object updateServer(AcIServer acIServer, AcServerData serverData, LiveData<String> liveData, LiveData<String> liveData2, Continuation<? super Boolean> v) {
        // Returns TRUE at once without reading any argument, touching the DAO or suspending.
        return Boolean.TRUE;
    }
}
