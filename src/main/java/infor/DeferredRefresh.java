/*
 * Debounces widget refreshes: scheduleRefresh starts a 200 ms CountedTimer only when none is
 * pending, so calls within that window collapse into one run. When the timer fires, it clears the
 * field under the same lock. If both the dashboard and widget fragments are still reachable
 * through their weak references, it then posts a RefreshWidgetRunnable to the UI thread.
 */
package infor;

import com.branerix.dashboards.dashboard.DashboardFragment;
import com.branerix.dashboards.dashboard.widget.WidgetFragment;

import java.lang.ref.WeakReference;

public class DeferredRefresh {
    public CountedTimer timer;
    public final WeakReference<DashboardFragment> dashboardRef;
    public final WeakReference<WidgetFragment> widgetRef;
    public final int key;

    public DeferredRefresh(WeakReference dashboardRef, WeakReference widgetRef, int key) {
        this.dashboardRef = dashboardRef;
        this.widgetRef = widgetRef;
        this.key = key;
    }

    public synchronized void scheduleRefresh() {
        if (this.timer == null) {
            // Reading the field makes sure Defaults is initialised
            int zero = Defaults.ZERO;
            (this.timer = new CountedTimer()).schedule(new DelayedRunnable() {
                @Override
                public void run() {
                    super.run();
                    synchronized (DeferredRefresh.this) {
                        DeferredRefresh refresh = DeferredRefresh.this;
                        // Cleared before the refresh is posted, so a scheduleRefresh call made
                        // during the refresh starts a new timer.
                        refresh.timer = null;
                        DashboardFragment dashboard = refresh.dashboardRef.get();
                        WidgetFragment widget = DeferredRefresh.this.widgetRef.get();
                        if (dashboard != null && widget != null) {
                            AppUtils.runOnUiThread(new RefreshWidgetRunnable(this, dashboard, widget));
                        }
                        return;
                    }
                }
            }, 200L);
        }
    }
}
