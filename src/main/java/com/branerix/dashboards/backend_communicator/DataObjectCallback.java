/*
 * Turns a successful response into a DataObject built from its "data" object, parsing in an
 * AsyncTask and delivering the result to the delegate from onPostExecute on the main thread.
 * Errors and cancellation pass straight through to the delegate.
 */
package com.branerix.dashboards.backend_communicator;

import android.os.AsyncTask;

import infor.ApiError;
import infor.DataObject;
import infor.TaskCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class DataObjectCallback implements TaskCallback<Object> {
    public final TaskCallback delegate;

    public DataObjectCallback(TaskCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onCancelled() {
        delegate.onCancelled();
    }

    @Override
    public void onError(ApiError apiError) {
        delegate.onError(apiError);
    }

    @Override
    public void onSuccess(Object result) {
        // execute() uses the default serial executor, so this parse waits behind other AsyncTasks
        // started the same way.
        new AsyncTask<Void, Void, DataObject>() {
            private JSONException exception;

            @Override
            protected DataObject doInBackground(Void... params) {
                DataObject parsedObject = null;
                try {
                    parsedObject = new DataObject(((JSONObject) result).getJSONObject("data"));
                } catch (JSONException e) {
                    // A JSONException, for example when "data" is missing or is not an object, is
                    // kept for the error path and leaves parsedObject null.
                    exception = e;
                }
                return parsedObject;
            }

            @Override
            protected void onPostExecute(DataObject parsedObject) {
                if (parsedObject != null) {
                    delegate.onSuccess(parsedObject);
                } else {
                    // parsedObject can only be null after a caught JSONException, so the wrapped
                    // exception is set whenever this branch runs.
                    delegate.onError(new ApiError(exception));
                }
            }
        }.execute();
    }
}
