/*
 * Bridges a SafetyNet verify-apps task to a Kotlin coroutine. When the task completes, the waiting
 * continuation is resumed with true only if the task succeeded and its response reports Verify
 * Apps as enabled. A failed or cancelled task, or a null response, resumes it with false.
 */
package infor;

import com.google.android.gms.safetynet.SafetyNetApi;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import kotlinx.coroutines.CancellableContinuation;

/**
 * Passes whether a completed task reported the check as allowed to the waiting callback.
 */
public final class TaskResultListener<TResult> implements
    OnCompleteListener<SafetyNetApi.VerifyAppsUserResponse> {

    public final CancellableContinuation<Boolean> callback;

    @Override
    public final void onComplete(Task<SafetyNetApi.VerifyAppsUserResponse> callback) {
        boolean allowed = false;
        if (callback.isSuccessful()) {
            SafetyNetApi.VerifyAppsUserResponse response = callback.getResult();
            if (response == null ? false : response.isVerifyAppsEnabled()) {
                allowed = true;
            }
        }
        // A continuation may be resumed only once, so each listener must be attached to one task.
        this.callback.resumeWith(allowed);
    }

    public TaskResultListener(CancellableContinuation<? super Boolean> p) {
        super();
        // The unchecked cast stores a continuation of any supertype of Boolean under the
        // Boolean-typed field.
        this.callback = (CancellableContinuation<Boolean>) p;
    }
}
