/*
 * Runs an AsyncTask on the shared thread pool and exposes its outcome as LiveData. A completed run
 * publishes a ResultWrapper around the result, and a cancelled run publishes null.
 */
package infor;

import android.os.AsyncTask;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

public abstract class LiveDataAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result>
{

    public final MutableLiveData<ResultWrapper<Result>> liveResult = new MutableLiveData<>();


    public LiveData<ResultWrapper<Result>> executeAsLiveData()
    {
        // No parameters are passed, so doInBackground receives a null array. The LiveData is
        // returned at once and is filled in later.
        executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (Params[]) null);
        return liveResult;
    }


    @Override
    public final void onCancelled()
    {
        // Cancellation posts null rather than a ResultWrapper, so observers must handle null.
        liveResult.setValue(null);
    }

    @Override
    public final void onPostExecute(Result result)
    {
        final ResultWrapper<Result> resource = new ResultWrapper<>(result);
        // onPostExecute runs on the main thread, which setValue requires.
        liveResult.setValue(resource);
    }
}
