package infor;

import com.branerix.dashboards.backend_communicator.HttpRequestExecutor;

import java.io.IOException;

public interface BackendClient {
    public EmptyMarker11 createSession();

    public ApiResult request(HttpRequestExecutor.RequestConfig config) throws IOException;

    /** Aborts the exchange in progress; a client that keeps none has nothing to abort. */
    default Object cancel() {
        return null;
    }
}
