package infor;

import com.google.android.datatransport.cct.internal.BatchedLogRequest;
import com.google.firebase.encoders.DataEncoder;

import java.net.URL;

/**
 * Sends batches of logged events to the collection server over HTTP (DispatchTask2.doSend): the
 * JSON encoder of a batch and the read timeout of a request.
 */
public final class UploadBackend {
    public final DataEncoder encoder;
    public final int readTimeout;

    public UploadBackend(DataEncoder encoder, int readTimeout) {
        this.encoder = encoder;
        this.readTimeout = readTimeout;
    }

    /** One upload: where it goes, the batch it carries and the API key, if any. */
    public static final class Request {
        public final URL url;
        public final BatchedLogRequest body;
        public final String apiKey;

        public Request(URL url, BatchedLogRequest body, String apiKey) {
            this.url = url;
            this.body = body;
            this.apiKey = apiKey;
        }
    }

    /** The server's answer: its status code, where a redirect points, and how long to wait before the next upload. */
    public static final class Response {
        public final int code;
        public final URL redirectUrl;
        public final long nextRequestMillis;

        public Response(int code, URL redirectUrl, long nextRequestMillis) {
            this.code = code;
            this.redirectUrl = redirectUrl;
            this.nextRequestMillis = nextRequestMillis;
        }
    }
}
