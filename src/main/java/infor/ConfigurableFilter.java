/*
 * Work filter for jobs that require charging. It reads the shared state tracker from
 * TrackerRegistry and treats a false tracked value as excluding.
 */
package infor;

import androidx.work.impl.model.WorkSpec;
import android.content.Context;

public class ConfigurableFilter extends BaseFilter {

    public ConfigurableFilter(Context appContext, ConfigSource configSource) {
        super((StateTracker) TrackerRegistry.getInstance(appContext, configSource).stateTracker);
    }

    @Override
    public boolean matches(WorkSpec workSpec) {
        return workSpec.constraints.requiresCharging();
    }

    @Override
    public boolean excludes(Object value) {
        // The value is unboxed as a Boolean, so a null value throws NullPointerException, and a
        // non-Boolean value throws ClassCastException.
        return !(Boolean) value;
    }
}
