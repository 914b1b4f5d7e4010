/*
 * Base for trackers that watch one constraint value and tell listeners when it changes. Subclasses
 * supply startTracking, stopTracking and getValue; setValue stores a new value under the shared
 * lock and posts the notification to the main-thread executor. The listener set and current value
 * are guarded by that lock, and removing the last listener stops tracking.
 */
package infor;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import androidx.work.impl.constraints.ConstraintListener;

public abstract class ConstraintTracker<T> {
    public static final String TAG = Logger2.createTag("ConstraintTracker");
    public final Context appContext;
    /**
     * Must be a TaskExecutor at runtime, since setValue casts it to reach the main-thread
     * executor.
     */
    public final ConfigSource taskExecutor;
    public final Object lock = new Object();
    /**
     * LinkedHashSet keeps each listener once, in registration order, which is the order they are
     * notified in.
     */
    public final Set<ConstraintListener<T>> listeners = new LinkedHashSet();
    public T currentValue;

    public ConstraintTracker(Context context, ConfigSource taskExecutor) {
        // Keeps the application context, so the tracker holds no short-lived context such as an
        // activity.
        this.appContext = context.getApplicationContext();
        this.taskExecutor = taskExecutor;
    }

    public void removeListener(ConstraintListener<T> listener) {
        synchronized (this.lock) {
            if (this.listeners.remove(listener) && this.listeners.isEmpty()) {
                this.stopTracking();
            }

        }
    }

    public abstract void startTracking();

    public abstract void stopTracking();

    public abstract T getValue();

    public void setValue(T newValue) {
        synchronized (this.lock) {
            // Equal values are skipped: same reference or equals() true, including null to null,
            // so repeating a value notifies nobody.
            if (this.currentValue != newValue && (this.currentValue == null || !this.currentValue.equals(newValue))) {
                final List listenersList;
                this.currentValue = newValue;
                // Snapshot taken under the lock, so the posted task iterates a copy that later add
                // or remove calls cannot change.
                listenersList = new ArrayList<>(this.listeners);
                // Listeners receive the value that is current when the task runs.
                ((TaskExecutor) this.taskExecutor).mainThreadExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        Iterator listenerIterator = listenersList.iterator();

                        while (listenerIterator.hasNext()) {
                            ((ConstraintListener) listenerIterator.next()).onConstraintChanged(currentValue);
                        }

                    }
                });
            }

        }
    }
}
