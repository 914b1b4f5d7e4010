package infor;

import android.content.Context;

public class ItemFilter extends BaseFilter {
    @Override
    public boolean accepts(WorkSpec t) {
        // Accepts only work specs whose constraints require the tracked state.
        return t.constraints.requiresState;
    }

    public ItemFilter(Context context, ConfigSource taskExecutor) {
        super((StateTracker) TransitionValuesMaps.create(context, taskExecutor).statusTracker);
    }

    @Override
    public boolean rejects(Object o) {
        // The object is unboxed as a Boolean, so null or a non-Boolean value throws.
        return !(Boolean) o;
    }
}
