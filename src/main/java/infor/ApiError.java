package infor;

import android.text.TextUtils;

import com.branerix.Dashboards.R;

import java.io.IOException;
import java.net.URL;

import org.json.JSONObject;

/**
 * Outcome details of a backend request: whether the server reported success, and otherwise why it
 * failed. The server answers every API call with {"success": true|false, ...}; a failure carries
 * "error" either as a plain string or as an object with "status", "message", "source" and
 * optionally "type" (an ErrorType name), "title", "details" and "body".
 */
public class ApiError {
    /**
     * Kinds of failure. The order is relied on: login handling and the dashboard save dialogs
     * switch on the ordinals.
     */
    public enum ErrorType {
        NewerVersionExists,
        DashboardDeleted,
        NotFound,
        AccessDenied,
        IncompatibleVersion,
        SessionExpired,
        AuthenticationFailed,
        OAuthAuthenticationFailed,
        ServerError,
        PasswordExpired,
        NoMobileAccess,
        ProjectNotAvailable,
        Timeout,
        PasswordChangeRequired,
        DashboardParametersStructureModified,
        ADFSAuthenticationCancelled,
        ADFSAuthentication,
        Undefined
    }

    public Boolean success;
    public Boolean retryable;
    public ErrorType errorType = ErrorType.Undefined;
    public Integer statusCode;
    public String message;
    public String title;
    public String details;
    public String body;
    public String responseBody;
    public String responseUrl;
    public URL requestUrl;
    public Throwable cause;
    /** Set once this error is the outcome of its request (no retry follows). */
    public boolean result;

    public ApiError() {
    }

    public ApiError(String message) {
        this.message = message;
    }

    public ApiError(Integer messageRes) {
        this.message = AppUtils.getStringResource(messageRes);
    }

    public ApiError(Throwable cause) {
        setCause(cause);
    }

    public void setCause(Throwable cause) {
        this.cause = cause;
        if (this.message == null && cause != null) {
            this.message = cause.getMessage();
        }
    }

    public void setException(Throwable exception) {
        setCause(exception);
    }

    public void setHttpStatus(int status) {
        this.statusCode = status;
    }

    /**
     * Reads the success flag of a JSON reply and, for a failure, the error the server describes.
     */
    public void setCancelled(JSONObject json) {
        this.success = json.optBoolean("success", false);
        if (this.success) {
            return;
        }
        Object error = json.opt("error");
        if (error instanceof String) {
            this.message = (String) error;
        } else if (error instanceof JSONObject) {
            JSONObject errorObject = (JSONObject) error;
            this.message = errorObject.optString("message", this.message);
            if (errorObject.has("status")) {
                this.statusCode = errorObject.optInt("status");
            }
            String type = errorObject.optString("type", null);
            if (type != null) {
                for (ErrorType value : ErrorType.values()) {
                    if (value.name().equals(type)) {
                        this.errorType = value;
                    }
                }
            }
            this.title = errorObject.optString("title", null);
            this.details = errorObject.optString("details", null);
            Object errorBody = errorObject.opt("body");
            this.body = errorBody == null ? null : errorBody.toString();
        }
    }

    /**
     * An explicit decision wins; otherwise only failures of the connection itself are retried.
     */
    public boolean isRetryable() {
        if (retryable != null) {
            return retryable;
        }
        return cause instanceof IOException;
    }

    /** The server refused the credentials or the token (so signing in again is needed). */
    public boolean isAuthError() {
        return (statusCode != null && statusCode == 401)
                || errorType == ErrorType.AuthenticationFailed || errorType == ErrorType.OAuthAuthenticationFailed;
    }

    public void log() {
        android.util.Log.w("ApiError", toString(), cause);
    }

    public String getMessageText() {
        return message;
    }

    public String getDetails() {
        return details != null ? details : message;
    }

    public String getDisplayMessage() {
        if (!TextUtils.isEmpty(message)) {
            return message;
        }
        return AppUtils.getStringResource(R.string.general_unknown_error);
    }

    @Override
    public String toString() {
        return "ApiError{" + errorType + ", status=" + statusCode + ", message=" + message + '}';
    }
}
