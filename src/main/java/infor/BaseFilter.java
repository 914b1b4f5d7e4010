package infor;

import androidx.work.impl.model.WorkSpec;

/**
 * A work constraint read from a state tracker: matches tells whether a work spec has the
 * constraint, excludes whether a tracked value keeps such work from running.
 */
public abstract class BaseFilter<T> {
    public final StateTracker<T> tracker;

    public BaseFilter(StateTracker<T> tracker) {
        this.tracker = tracker;
    }

    public abstract boolean matches(WorkSpec workSpec);

    public abstract boolean excludes(T value);
}
