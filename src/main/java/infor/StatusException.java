/*
 * Checked exception that wraps a Play services Status, with its message built as "code: message".
 */
package infor;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.api.Status;

public class StatusException extends Exception {
    @Deprecated
    @RecentlyNonNull
    public final Status status;

    public StatusException(@RecentlyNonNull Status status) {
        super(messageFor(status));
        this.status = status;
    }

    private static String messageFor(Status status) {
        int statusCodeInt  = status.getStatusCode();
        String statusMessage = status.getStatusMessage();
        if (statusMessage == null) {
            statusMessage = "";
        }
        // A null message becomes "", so code 8 with no text gives "8: ". The extra capacity of 13
        // fits the longest int, 11 characters, plus ": ".
        return new StringBuilder(String.valueOf(statusMessage).length() + 13).append(statusCodeInt ).append(": ").append(statusMessage).toString();
    }
}
