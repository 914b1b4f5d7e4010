/*
 * Forwards every activity lifecycle callback to the host's worker executor as a queued task, so
 * the callbacks themselves only enqueue. Started, resumed, paused, stopped and destroyed share
 * LifecycleTask with codes 0, 1, 2, 3 and 4; created and save-state use CreatedTask. Only the
 * save-state callback waits, for a bundle the worker fills in.
 */
package infor;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class ActivityLifecycleLogger implements Application.ActivityLifecycleCallbacks {
    public final AppMeasurementHost executor;

    public ActivityLifecycleLogger(AppMeasurementHost executor) {
        this.executor = executor;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        this.executor.worker.execute(new CreatedTask(this, bundle, activity));
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        this.executor.worker.execute(new LifecycleTask(this, activity, 4));
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        this.executor.worker.execute(new LifecycleTask(this, activity, 2));
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        this.executor.worker.execute(new LifecycleTask(this, activity, 1));
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        // The waiter goes to the queued task and is polled with a bound of 50L; a null result
        // leaves the outgoing bundle unchanged, otherwise its entries are merged in.
        BundleResultWaiter b = new BundleResultWaiter();
        this.executor.worker.execute(new CreatedTask(this, activity, b));
        Bundle bundle1 = b.awaitBundle(50L);
        if (bundle1 != null) {
            bundle.putAll(bundle1);
        }
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        this.executor.worker.execute(new LifecycleTask(this, activity, 0));
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        this.executor.worker.execute(new LifecycleTask(this, activity, 3));
    }
}
