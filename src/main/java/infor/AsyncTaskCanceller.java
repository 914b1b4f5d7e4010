/*
 * Adapts an AsyncTask to Cancelable; cancel asks the task to stop, allowing interruption, and
 * returns whether cancelling succeeded.
 */
package infor;

import android.os.AsyncTask;

public class AsyncTaskCanceller<Params, Progress, Result> implements infor.Cancelable {
    public AsyncTaskCanceller(AsyncTask<Params, Progress, Result> task) {
        this.task = task;
    }

    @Override
    public boolean cancel() {
        return task.cancel(true);
    }

    public AsyncTask<Params, Progress, Result> task;
}
