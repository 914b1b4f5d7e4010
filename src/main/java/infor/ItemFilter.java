/*
 * Filters work specs down to those that require battery-not-low. The state comes from the
 * registry's state tracker, and excludes answers true when the tracked value is false.
 */
package infor;

import android.content.Context;
import androidx.work.impl.model.WorkSpec;

public class ItemFilter extends BaseFilter {
    @Override
    public boolean matches(WorkSpec t) {
        return t.constraints.requiresBatteryNotLow();
    }

    public ItemFilter(Context context, ConfigSource taskExecutor) {
        super((StateTracker) TrackerRegistry.getInstance(context, taskExecutor).stateTracker);
    }

    @Override
    public boolean excludes(Object o) {
        return !(Boolean) o;
    }
}
