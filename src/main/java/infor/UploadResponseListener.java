package infor;

import java.util.List;
import java.util.Map;

/**
 * Receives the outcome of an upload: the HTTP code, a failure if any, the response body and
 * headers.
 */
public interface UploadResponseListener {
    void onUploadResponse(String name, int code, Throwable error, byte[] response, Map<String, List<String>> headers);
}
