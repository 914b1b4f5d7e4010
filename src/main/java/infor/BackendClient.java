package infor;

import com.branerix.dashboards.backend_communicator.HttpRequestExecutor;

import java.io.IOException;

public interface BackendClient {
    public EmptyMarker11 createSession();

    public ApiResult request(HttpRequestExecutor.RequestConfig config) throws IOException;
}
