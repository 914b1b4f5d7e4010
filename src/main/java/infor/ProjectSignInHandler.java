/*
 * Decides how sign-in to a project continues once stored preferences arrive: it checks the
 * request, starts a user-detail request when online against an OAuth server, and then either
 * connects to the server or purges old offline items. After a purge it picks between a
 * delete-confirmation dialog, a plain connect, an alert about expired or switched-off offline
 * data, and restoring the session. The five fields are set once at construction and only read in
 * onResult.
 */
package infor;

import androidx.fragment.app.FragmentActivity;

import android.app.Activity;

import com.branerix.Dashboards.R;
import com.branerix.dashboards.backend_communicator.BackendRequest;
import com.branerix.dashboards.backend_communicator.UrlBuilder;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Objects;

public final class ProjectSignInHandler implements Callback {

    public final LoginManager presenter;
    public final LoginRequest project;
    public final boolean online;
    public final boolean forceSync;
    public final FragmentActivity activity;

    public ProjectSignInHandler(LoginManager presenter, LoginRequest project, boolean online, boolean forceSync, FragmentActivity activity) {
        this.presenter = presenter;
        this.project = project;
        this.online = online;
        this.forceSync = forceSync;
        this.activity = activity;
    }

    @Override
    public final void onResult(Object o) {
        LoginManager presenter = this.presenter;
        LoginRequest project = this.project;
        boolean online = this.online;
        boolean forceSync = this.forceSync;
        Activity activity = this.activity;
        // The argument must be an AppPreferences or null; any other type throws
        // ClassCastException.
        AppPreferences recentFavoritesStore = (AppPreferences) o;
        // Fails with NullPointerException before any other work if no presenter was given.
        Objects.requireNonNull(presenter);
        DashboardServer server = project.dashboardServer;
        // Any missing piece reports a sign-in error to the view and ends the call with nothing
        // else started.
        if (recentFavoritesStore == null || server == null || project.repositoryId == null || project.project == null) {
            presenter.view.setListener(new ApiError(AppUtils.getStringResource(R.string.error_sign_in_project)));
        } else {
            // This request does not return, so the offline or connect handling below still runs
            // after it starts.
            if (online && server.isOAuth() && server.isOAuth()) {
                URI uri = null;
                try {
                    uri = UrlBuilder.buildUri(UrlBuilder.Endpoint.CLOUD_USER_DETAIL, null, false, true, null, null, null);
                } catch (Exception e) {
                    // buildUri may throw these without declaring them; a malformed URI leaves uri null
                    if (!(e instanceof MalformedURLException) && !(e instanceof URISyntaxException)) {
                        throw (RuntimeException) e;
                    }
                }
                // When buildUri throws one of those two exceptions, uri stays null and is passed
                // to createRequest as is.
                BackendRequest request = SessionManager.getInstance().createRequest(uri, new UserDetailCallback(presenter, server));
                // The origin is set on the request's config before start2, so it is in place when
                // the request runs.
                request.config.authType = BackendRequest.RequestOrigin.MINGLE;
                request.start2();
            }
            // True unless a sync is forced while online; only that case skips the purge and falls
            // through to the final connect.
            if (!forceSync || !online) {
                // deletedCount from this purge chooses the branch below.
                OfflineStore.DeleteResult deleteResult = OfflineStore.getInstance().purgeOldItems(server.getServerId(), project.repositoryId, project.project, recentFavoritesStore);
                if (online) {
                    if (deleteResult.deletedCount > 0) {
                        // Online with items purged, the user confirms first and
                        // DeleteConfirmListener carries sign-in on from there.
                        presenter.showOfflineDialog(new DeleteConfirmListener(presenter, project), deleteResult, activity);
                        return;
                    } else {
                        // Online with nothing purged, connect at once with both flags false.
                        presenter.connectToServer(project, false, false);
                        return;
                    }
                } else if (deleteResult.deletedCount > 0) {
                    int titleResId = R.string.offline_expired_title;
                    final Project2 project2 = project.project;
                    String str;
                    if (project2 == null || project2.mobileOfflineMode) {
                        // The purged count fills the message, so 3 purged items put 3 into the
                        // text.
                        str = String.format(activity.getString(R.string.offline_expired_num_message), deleteResult.deletedCount);
                    } else {
                        if (!project2.mobileOfflineMode) {
                            // With offline mode off, the switched-off title and message are shown
                            // and OK only dismisses the alert.
                            titleResId = R.string.offline_switched_off_title;
                            str = AppUtils.getShortSuiteName(R.string.offline_switched_off_message);
                        } else {
                            str = AppUtils.getStringResource(R.string.offline_expired_all_message);
                        }
                        AlertBuilder category = AlertBuilder.createWithTitleMessage(titleResId, str).withCancelableOnTouch(false);
                        DialogButtonClickListener dialogButtonClickListener = DialogButtonClickListener.DISMISS_ALT_5;
                        category.withButton(R.string.general_ok, dialogButtonClickListener).show();
                        return;
                    }
                    AlertBuilder stringCategory = AlertBuilder.createWithTitleMessage(titleResId, str).withCancelableOnTouch(false)
                            .withButton(R.string.general_ok, new RetryListener(presenter));
                    stringCategory.show();
                    return;
                }
                // Offline with nothing purged, the previous session is restored.
                presenter.restoreSession();
                return;
            }
            // Reached only when forceSync and online are both true, so connectToServer runs with
            // its first flag true.
            presenter.connectToServer(project, true, false);
        }
    }
}
