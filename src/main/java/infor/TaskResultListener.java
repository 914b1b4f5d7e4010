package infor;

/**
 * Passes whether a completed task reported the check as allowed to the waiting callback.
 */
public final class TaskResultListener<TResult> implements
    TaskCompleteListener {

    public final ResumableSink<Boolean> callback;

    @Override
    public final void onComplete(Outcome callback) {
        boolean allowed = false;
        if (callback.isSuccess()) {
            ResultHolder response = (VerificationApi.HashCodeBasedResult) callback.getResult();
            if (response == null ? false : ((VerificationApi.VerificationResult) response.result).isAllowed()) {
                allowed = true;
            }
        }
        this.callback.accept(allowed);
    }

    public TaskResultListener(ResumableSink<? super Boolean> p) {
        super();
        this.callback = (ResumableSink<Boolean>) p;
    }
}
