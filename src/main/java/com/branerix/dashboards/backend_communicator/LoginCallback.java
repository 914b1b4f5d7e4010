/*
 * Completes a login: the response is parsed into a SessionInfo on the thread pool and, when it is
 * authenticated, credentials, repository, settings, CSRF token and session timeout are stored on
 * the shared SessionManager state. The server list is then saved, the UI language applied when
 * supported, and the delegate told of the outcome on the main thread. Errors and cancellation from
 * the request pass through unchanged.
 */
package com.branerix.dashboards.backend_communicator;

import android.os.AsyncTask;

import com.branerix.Dashboards.R;
import com.branerix.dashboards.application_state.ApplicationState;

import infor.AppUtils;
import infor.ApiError;
import infor.DashboardServer;
import infor.DashboardSettings;
import infor.SessionData;
import infor.SessionInfo;
import infor.SessionManager;
import infor.TaskCallback;

import org.json.JSONObject;

public class LoginCallback implements TaskCallback<Object> {
    public final String username;
    /**
     * The password is kept as a char array and the same reference is passed to
     * setCredentialsWithType.
     */
    public final char[] password;
    public final String repositoryName;
    public final TaskCallback delegate;

    public LoginCallback(String username, char[] password, String repositoryName, TaskCallback delegate) {
        this.username = username;
        this.password = password;
        this.repositoryName = repositoryName;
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
        // The result is passed as the task parameter and read back as params[0]; the shared thread
        // pool keeps this from waiting behind serial AsyncTasks.
        new AsyncTask<Object, Void, Void>() {
            private SessionInfo info = null;
            private ApiError error = null;

            @Override
            protected Void doInBackground(Object[] params) {
                try {
                    info = new SessionInfo((JSONObject) params[0]);
                    SessionManager sessionManager = SessionManager.getInstance();
                    SessionData sessionData = sessionManager.dashboardState;
                    // An unauthenticated response becomes an error with the incomplete-data
                    // message, even though parsing succeeded.
                    if (info.authenticated) {
                        DashboardServer session = sessionData.currentServer;
                        DashboardSettings settings = info.user;
                        String usr = username;
                        // When no username was supplied, the display name from the returned
                        // settings is stored instead.
                        if (usr == null && settings != null) {
                            usr = settings.displayName;
                        }
                        session.setCredentialsWithType(usr, password, info.applicationType);
                        // A null name or "CLOUD_REPOSITORY" leaves the repository id unchanged.
                        if (repositoryName != null && !"CLOUD_REPOSITORY".equals(repositoryName)) {
                            sessionData.setRepositoryId(repositoryName);
                        }
                        sessionData.updateSettings(settings);
                        // This token is the one HttpRequestExecutor sends as X-Csrf-Token on later
                        // requests.
                        sessionData.csrfToken = info.requestVerificationToken;
                        SessionTimeoutManager sessionTimeoutManager = SessionTimeoutManager.getInstance();
                        sessionTimeoutManager.setTimeoutMinutes(info.sessionTimeOut);
                        // Saved after credentials, repository and settings are updated so the
                        // persisted list reflects them.
                        sessionData.saveServerList();
                        if (settings != null && settings.uiLanguage != null) {
                            // The locale is only applied when the current server reports support
                            // for code 21; otherwise uiLanguage is cleared so the unsupported
                            // language does not stay in the settings.
                            boolean supported = sessionData.currentServer.state.dashboardServerInfo.isSupported(21);
                            if (supported) {
                                AppUtils.applyLocale(ApplicationState.instance, settings);
                            } else {
                                settings.uiLanguage = null;
                            }
                        }
                    } else {
                        error = new ApiError(AppUtils.getStringResource(R.string.error_server_msg_incomplete_data));
                    }
                } catch (SessionInfo.ServerException se) {
                    // Only a ServerException is turned into an error here.
                    error = new ApiError(se);
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                // With no delegate the outcome is dropped; success needs parsed info and no error,
                // so an unauthenticated response, which sets both, reaches onError.
                if (delegate != null) {
                    if (info != null && error == null) {
                        delegate.onSuccess(info);
                    } else {
                        delegate.onError(error);
                    }
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, result);
    }
}
