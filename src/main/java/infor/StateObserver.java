/*
 * Routes java.util.Observer updates to one of two targets chosen by the constructor, ignoring the
 * observable and its argument. With an ApplicationState it refreshes the login state. With an
 * AuthCookieScheduler it schedules auth-cookie work, which runs at once in the foreground and
 * otherwise is handed to the scheduler.
 */
package infor;

import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;

import com.branerix.dashboards.application_state.ApplicationState;
import com.branerix.dashboards.backend_communicator.authentication.HandleAuthCookieWork;
import com.branerix.dashboards.dashboard.DashboardFragment;

import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.TimeUnit;

public final class StateObserver implements Observer {
	// selects which target the update is forwarded to
	public final int kind;
	public final Object target;
	public StateObserver(final ApplicationState applicationState) {
		this.kind = 0;
		this.target = applicationState;
	}
	public StateObserver(final AuthCookieScheduler authCookieScheduler) {
		this.kind = 1;
		this.target = authCookieScheduler;
	}
	@Override
	public final void update(final Observable observable, final Object arg) {
		switch(kind) {
		case 0:
			final ApplicationState applicationState = (ApplicationState)this.target;
			applicationState.updateLoginState();
			break;
		// Reached for kind 1, the AuthCookieScheduler constructor.
		default:
			final AuthCookieScheduler authCookieScheduler = (AuthCookieScheduler)this.target;
			if((ApplicationState.inForeground)) {
				// While the app is in the foreground, a RENEW work item replaces any pending work
				// under the same unique name.
				authCookieScheduler.workManager.enqueueUniqueWork("Handle auth cookie", ExistingWorkPolicy.REPLACE, new OneTimeWorkRequest.Builder(HandleAuthCookieWork.class).setInputData(new Data.Builder().put("Work data", "RENEW").build()).build());
			}
			else {
				final DashboardFragment dashboard = ApplicationState.dashboardSelection.dashboard;
				// Passes a 300-second delay only when a dashboard fragment exists and is added;
				// otherwise the delay is null and the scheduler decides.
				authCookieScheduler.enqueueAuthWork(dashboard != null && dashboard.isAdded() ? Long.valueOf(300L) : null, TimeUnit.SECONDS);
			}
			break;
		}
	}
}
