package infor;

import java.io.InputStream;
import java.util.Map;

/**
 * A server's answer as the HTTP client read it: the body stream, its media type and charset, the
 * status and the headers (repeated values joined with "; ").
 */
public class BaseResponse {
    public final InputStream stream;
    public final String contentType;
    public final String encoding;
    public final int statusCode;
    public final String statusMessage;
    public final Map<String, String> headers;

    public BaseResponse(InputStream stream, String contentType, String encoding, int statusCode, String statusMessage, Map<String, String> headers) {
        this.stream = stream;
        this.contentType = contentType;
        this.encoding = encoding;
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
        this.headers = headers;
    }

    public InputStream getStream() {
        return stream;
    }

    public String getContentType() {
        return contentType;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
