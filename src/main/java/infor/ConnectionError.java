package infor;

import com.branerix.Dashboards.R;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLPeerUnverifiedException;

import org.json.JSONException;

/**
 * Represents interpreted type of error due to problems with connection.
 */
public enum ConnectionError {
    /**
     * Timeout elapsed.
     */
    SocketTimeout(SocketTimeoutException.class, R.string.error_server_msg_connection_timeout),

    /**
     * Unresolvable host, DNS error.
     */
    UnknownHost(UnknownHostException.class, R.string.error_server_msg_hostname_not_found),

    /**
     * Target host responded with connection refusal.
     */
    ConnectionRefused(ConnectException.class, R.string.error_server_msg_connection_refused),

    /**
     * General IO Error, usually catch-all.
     */
    IOError(IOException.class, R.string.error_server_msg_io_error),

    /**
     * Certificates are not handled or don't match.
     */
    SSLPeerUnverified(SSLPeerUnverifiedException.class, R.string.error_authentication_cancelled_depm),

    /**
     * Response contains unparsable data.
     */
    JSON(JSONException.class, R.string.error_server_msg_parsing);

    public String message;
    /**
     * SocketTimeout, UnknownHost, ConnectException and SSLPeerUnverified exceptions are all
     * IOException subclasses. An isInstance match therefore depends on which constant is checked
     * first.
     */
    public Class<? extends Exception> exceptionType;

    ConnectionError(Class<? extends Exception> exceptionType, int messageId) {
        // The message text is resolved once, when the enum initializes. Later locale changes do
        // not update the stored string.
        this.message = AppUtils.getStringResource(messageId);
        this.exceptionType = exceptionType;
    }

}
