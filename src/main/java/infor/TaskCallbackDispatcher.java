package infor;

import java.util.concurrent.Executor;

/**
 * One object serving several listener roles; mode, fixed at construction, only changes which
 * DispatchRunnable constructor onComplete uses.
 */
public final class TaskCallbackDispatcher<TResult, TContinuationResult> implements TaskListener<TResult>, SuccessListener, FailureListener, ActionListener {

    public final int mode;
    public final Executor executor;
    public final cr3<TContinuationResult> taskSource;
    public final Object callback;




    public TaskCallbackDispatcher(Executor executor, ResultHandler3 callback, cr3 taskSource, int mode) {
        this.mode = mode;
        switch (mode){
            case 1:
                this.executor = executor;
                this.callback = callback;
                this.taskSource = taskSource;
                break;
            default:
                this.executor = executor;
                this.callback = callback;
                this.taskSource = taskSource;
        }
    }


    @Override
    public final void onComplete(Outcome outcome) {
        switch (mode){
            case 0:
                this.executor.execute(new DispatchRunnable(this, outcome));
                break;
            case 1:
                this.executor.execute(new DispatchRunnable(this, outcome, (DispatchFlagA) null));
                break;
            default:
                this.executor.execute(new DispatchRunnable(this, outcome, (DispatchFlagB) null));
                break;
        }
    }

    @Override
    public void onAction() {
        switch (mode){
            case 0:
                taskSource.s();
                break;
            case 1:
                taskSource.s();
                break;
            default:
                taskSource.s();
                break;
        }

    }

    @Override
    public void onFailure(Exception exception) {
        switch (mode){
            case 0:
                taskSource.r(exception);

                break;
            case 1:
                taskSource.r(exception);
                break;
            default:
                taskSource.r(exception);
        }
    }

    @Override
    public void onSuccess(Object result) {
        switch (mode){
            case 0:
            taskSource.p((TContinuationResult) result);
                break;
            case 1:
                taskSource.p((TContinuationResult) result);
                break;
            default:
                taskSource.p((TContinuationResult) result);
        }
    }

    /**
     * This constructor always uses mode 2, which onComplete treats like any mode other than 0 and
     * 1.
     */
    public TaskCallbackDispatcher(Executor executor, SuccessResultHandler callback, cr3 taskSource) {
        this.mode = 2;
        this.executor = executor;
        this.callback = callback;
        this.taskSource = taskSource;
    }
}
