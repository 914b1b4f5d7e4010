/*
 * Schedules the single unique WorkManager job named "Handle auth cookie" and connects the signals
 * that drive it. The constructor registers four listeners: an observer for application background
 * changes, a local broadcast receiver for "Dashboard ready broadcast", a ResultConsumer with code
 * 0 on the unique job's WorkInfo list, and a ResultConsumer with code 1 on a MediatorLiveData that
 * mirrors the session cookie state. The LiveData observers use observeForever, so they are not
 * tied to a lifecycle and stay registered for the life of the process. enqueueAuthWork replaces
 * any pending run of the job with a new one.
 */
package infor;

import android.content.IntentFilter;

import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkRequest;

import com.branerix.dashboards.application_state.ApplicationState;
import com.branerix.dashboards.backend_communicator.authentication.HandleAuthCookieWork;

import java.util.concurrent.TimeUnit;
import kotlin.jvm.internal.Intrinsics;
import androidx.work.WorkManager;

public final class AuthCookieScheduler {

    public androidx.work.WorkInfo.State workState;

    public final WorkManager workManager;

    public AuthCookieScheduler(final ApplicationState appContext) {
        Intrinsics.checkNotNullParameter(appContext, "appContext");

        // The WorkManager must exist before the observers below are registered, because the
        // WorkInfo observer reads it from this field.
        final WorkManager workManager = WorkManager.getInstance(appContext);
        Intrinsics.checkNotNullExpressionValue(workManager, "getInstance(appContext)");
        this.workManager = workManager;

        final StateObserver backgroundListener = new StateObserver(this);
        ApplicationState.backgroundNotifier.addObserver(backgroundListener);

        final androidx.localbroadcastmanager.content.LocalBroadcastManager localBroadcastManager = androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(appContext);
        localBroadcastManager.registerReceiver(new DashboardReadyReceiver(this),
                new IntentFilter("Dashboard ready broadcast"));

        this.workManager.getWorkInfosForUniqueWorkLiveData("Handle auth cookie")
                .observeForever(new ResultConsumer(this, 0));

        final androidx.lifecycle.LiveData sessionSource = SessionManager.getInstance().cookieManager.cookieState;
        final androidx.lifecycle.MediatorLiveData combined = new androidx.lifecycle.MediatorLiveData<>();
        // SourceForwarder pushes each cookie state value into the mediator, which is the value the
        // code 1 consumer then receives.
        combined.addSource(sessionSource, new SourceForwarder(combined));
        combined.observeForever(new ResultConsumer(this, 1));
    }

    /**
     * A null delay enqueues the job to run without an initial delay, and timeUnit is then ignored.
     * The job's input data always holds the REMOVE action name under the key "Work data".
     */
    public final void enqueueAuthWork(final Long l, final TimeUnit timeUnit) {
        final WorkManager workMgr = this.workManager;
        final ExistingWorkPolicy policy = ExistingWorkPolicy.REPLACE;
        final WorkRequest.Builder builder = new OneTimeWorkRequest.Builder(HandleAuthCookieWork.class);
        if (l != null)
            builder.setInitialDelay(l, timeUnit);

        HandleAuthCookieWork.CookieAction workData;
        workData = HandleAuthCookieWork.CookieAction.REMOVE;

        Intrinsics.checkNotNullParameter(workData, "workData");
        final android.util.Pair[] pairs;
        pairs = new android.util.Pair[]{new android.util.Pair<>("Work data", workData.name())};
        final Data.Builder b = new Data.Builder();
        int i = 0;
        // Copies the single key and value pair into the Data builder.
        while (i < 1) {
            final android.util.Pair pair = pairs[i];
            ++i;
            b.put((String) pair.first, pair.second);
        }
        final Data build = b.build();
        builder.setInputData(build);
        // REPLACE cancels any pending or running job of the same unique name before this one is
        // queued.
        workMgr.enqueueUniqueWork("Handle auth cookie", policy, (OneTimeWorkRequest) builder.build());
    }
}
