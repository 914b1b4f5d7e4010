/*
 * One-shot LiveData observer that hands widget screenshots to a dashboard fragment. On the first
 * change it looks up each map key among the fragment's widgets, gives the thumbnail to each widget
 * that is not dirty, refreshes the layout, and then detaches itself.
 */
package infor;

import android.graphics.Bitmap;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.branerix.dashboards.application_state.ApplicationState;
import com.branerix.dashboards.dashboard.DashboardFragment;
import com.branerix.dashboards.dashboard.widget.WidgetModel;
import com.branerix.dashboards.dashboard.widget.WidgetFragment;

import java.util.Map;
import java.util.Set;

public class WidgetBitmapObserver implements Observer {
    public final DashboardFragment dashboard;
    public final LiveData liveData;

    public WidgetBitmapObserver(DashboardFragment dashboard, LiveData liveData) {
        this.dashboard = dashboard;
        this.liveData = liveData;
    }

    @Override
    public void onChanged(Object _resWrapper) {
        ResultWrapper resWrapper = (ResultWrapper)_resWrapper;
        if (resWrapper != null) {
            DashboardFragment dashboard = this.dashboard;
            Map screenshots = (Map) resWrapper.data;
            int i = DashboardFragment.MAX_SHAPE_AREA;
            if (ApplicationState.isFragmentAlive(dashboard)) {
                if (screenshots != null) {
                    for (Map.Entry entry : (Set<Map.Entry>) screenshots.entrySet()) {
                        WidgetFragment widget = dashboard.widgets.get(entry.getKey());
                        // Keys with no matching widget are skipped, and so are widgets whose model
                        // is dirty; those keep their current bitmap.
                        if (widget != null && !widget.model.dirty) {
                            // The screenshot is handed over once and cleared from its holder.
                            WidgetModel value = (WidgetModel) entry.getValue();
                            Bitmap bitmap = value.thumbnail;
                            if (bitmap != null) {
                                value.thumbnail = null;
                            }
                            // setBitmap is called even when the thumbnail was null.
                            widget.setBitmap(bitmap);
                        }
                    }
                }
                // Runs whenever the fragment is alive, including when the map is null.
                dashboard.refreshLayout();
            }
        }

        // Reached on every path, even for a null value or a dead fragment, so no later change
        // reaches this observer.
        this.liveData.removeObserver(this);
    }
}
