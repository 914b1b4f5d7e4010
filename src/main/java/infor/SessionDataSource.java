/*
 * Loads state for a StateRequest by sending it as JSON to the STANDALONE_DIALOG_EXISTS endpoint
 * and returning LiveData for the response. An ObservableData is created and seeded with an initial
 * Tagged2 value, then handed to BackendRequest as its target. Callers get a Transformations.map
 * view of it through ValueMapperFunction.
 */
package infor;

import androidx.lifecycle.LiveData;

import com.branerix.dashboards.backend_communicator.BackendRequest;
import com.branerix.dashboards.backend_communicator.UrlBuilder;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import com.google.gson.JsonObject;

public final class SessionDataSource implements StateLiveDataSource {
    public final SessionManager backendSession;

    public SessionDataSource(SessionManager backendSession) {
        this.backendSession = backendSession;
    }

    @Override
    public LiveData<Tagged2<JsonObject>> loadState(StateRequest request) {
        URI uri;
        try {
            uri = UrlBuilder.buildUri(UrlBuilder.Endpoint.STANDALONE_DIALOG_EXISTS, null, false, true, null, null, null);
        } catch (MalformedURLException e) {
            uri = null;
        } catch (URISyntaxException e) {
            uri = null;
        }

        String json = AppUtils.getGson().toJson(request);

        final ObservableData data = new ObservableData<>();
        // Seeded before the request starts, so the returned LiveData has this initial tagged value
        // before any response.
        data.post(new Tagged2<JsonObject>(3, null, null));
        ValueMapper mapper = ValueMapper.INSTANCE;

        final LiveData map = androidx.lifecycle.Transformations.map(data, new ValueMapperFunction(mapper));

        BackendRequest request2 = new BackendRequest(uri, data, 2, json, this.backendSession.requestCallback);
        // Started only after the mapped LiveData is set up; the method returns without waiting for
        // the response.
        request2.start2();

        return map;
    }
}
