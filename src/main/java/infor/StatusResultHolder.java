/*
 * Result types for API calls that report only a Status. PendingResultImpl is an abstract API call
 * whose b(Status) builds a ResultImpl. ResultImpl counts as successful only when its status is
 * present, status.D() is true and its own success flag is set.
 */
package infor;

import com.google.android.gms.common.api.Status;

public class StatusResultHolder implements ResultHolder2 {
    public static abstract class PendingResultImpl extends ApiMethodCall {
        /**
         * Each call wraps itself in its own ListenerWrapper when constructed.
         */
        public ServiceInterface2 callback = new ListenerWrapper(this);

        public PendingResultImpl(com.google.android.gms.common.api.c apiClient) {
            super(apiClient);
        }

        @Override
        public StatusResult b(Status status) {
            // Results built here always carry success false, so isSuccess is false whatever the
            // status says.
            return new ResultImpl(status, false);
        }
    }

    public static final class ResultImpl implements ResultHolder2.ResultData {
        public Status status;
        public boolean success;

        public ResultImpl(Status status, boolean success) {
            this.status = status;
            this.success = success;
        }

        @Override
        public final Status getStatus() {
            return this.status;
        }

        @Override
        public final boolean isSuccess() {
            Status status = this.status;
            // All three conditions must hold. A null status yields false rather than throwing.
            return status != null && status.D() && this.success;
        }
    }
}
