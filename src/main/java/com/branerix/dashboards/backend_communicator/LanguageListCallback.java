/*
 * Converts the "data" array of a successful response into Language objects inside an AsyncTask and
 * passes the finished array to the delegate from onPostExecute on the main thread. Errors and
 * cancellation go to the delegate unchanged.
 */
package com.branerix.dashboards.backend_communicator;

import android.os.AsyncTask;

import com.branerix.dashboards.server_status.Language;

import infor.ApiError;
import infor.TaskCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LanguageListCallback implements TaskCallback<Object> {
    public final TaskCallback delegate;

    public LanguageListCallback(TaskCallback delegate) {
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
        // execute() runs on the default serial executor, behind other AsyncTasks started the same
        // way.
        new AsyncTask<Void, Void, Language[]>() {
            private JSONException exception;

            @Override
            protected Language[] doInBackground(Void... params) {
                Language[] languages = null;
                try {
                    JSONArray langList = ((JSONObject) result).getJSONArray("data");
                    // The array is sized from the JSON length, so an empty "data" array yields an
                    // empty array, which still counts as success.
                    languages = new Language[langList.length()];
                    for (int i = 0; i < languages.length; i++) {
                        JSONObject langItem = langList.getJSONObject(i);
                        languages[i] = new Language(langItem);
                    }
                } catch (JSONException e) {
                    exception = e;
                    // Reset to null because the array may already be partly filled when a later
                    // element fails, and null is what signals failure to onPostExecute.
                    languages = null;
                }
                return languages;
            }

            @Override
            protected void onPostExecute(Language[] languages) {
                if (languages != null) {
                    delegate.onSuccess(languages);
                } else {
                    // languages is only null after a caught JSONException, so the wrapped
                    // exception is always set here.
                    delegate.onError(new ApiError(exception));
                }
            }
        }.execute();
    }
}
