/*
 * LiveData that runs a Callable against a Room database on its query or transaction executor and
 * posts the result. Three atomic flags coordinate the work: computePending marks stale data,
 * computing admits one computing thread at a time, and notifyPending makes the observer register
 * only once. onActive adds this object to the set held in tracker.target and schedules a compute.
 * invalidationRunnable marks the data stale and schedules a compute only while there are active
 * observers.
 */
package infor;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;
import androidx.room.RoomDatabase;
import androidx.room.InvalidationTracker;

public class QueryLiveData<T> extends LiveData<T> {

    public final Callable<T> computer;
    public final DataHolder2 tracker;
    public final RoomDatabase executor;
    public final boolean inTransaction;

    public final InvalidationTracker.Observer observer;

    /**
     * Starts true so that the first activation computes a value.
     */
    public final AtomicBoolean computePending = new AtomicBoolean(true);
    public final AtomicBoolean computing = new AtomicBoolean(false);
    public final AtomicBoolean notifyPending = new AtomicBoolean(false);

    public final Runnable computeRunnable = new Runnable() {
        @Override
        public void run() {
            // The observer is registered weakly, on the first compute run rather than in the
            // constructor.
            if (notifyPending.compareAndSet(false, true)) {
                InvalidationTracker observers = executor.getInvalidationTracker();
                InvalidationTracker.Observer o = observer;
                Objects.requireNonNull(observers);
                observers.addWeakObserver(o);
            }

            boolean computed;
            do {
                computed = false;
                if (computing.compareAndSet(false, true)) {
                    T value = null;
                    try {
                        // Drains invalidations that arrive during a call; only the last value
                        // computed is posted.
                        while (computePending.compareAndSet(true, false)) {
                            try {
                                value = computer.call();
                                computed = true;
                            } catch (Exception e) {
                                throw new RuntimeException("Exception while computing database live data.", e);
                            }
                        }
                        if (computed) {
                            postValue(value);
                        }
                    } finally {
                        computing.set(false);
                    }
                }
            } while (computed && computePending.get());
        }
    };

    public final Runnable invalidationRunnable = new Runnable() {
        @Override
        public void run() {
            boolean isActive = hasActiveObservers();
            // The compareAndSet runs even when inactive, so the stale mark is kept and the next
            // onActive recomputes.
            if (computePending.compareAndSet(false, true) && isActive) {
                (inTransaction ? executor.getTransactionExecutor() : executor.getQueryExecutor()).execute(computeRunnable);
            }
        }
    };

    @SuppressLint("RestrictedApi")
    public QueryLiveData(RoomDatabase database, DataHolder2 container, boolean inTransaction, Callable<T> computeFunction, String[] tableNames) {
        this.executor = database;
        this.inTransaction = inTransaction;
        this.computer = computeFunction;
        this.tracker = container;
        this.observer = new TableObserver(this, tableNames);
    }

    @Override
    public void onActive() {
        ((Set) tracker.target).add(this);
        (inTransaction ? executor.getTransactionExecutor() : executor.getQueryExecutor()).execute(computeRunnable);
    }

    @Override
    public void onInactive() {
        ((Set) tracker.target).remove(this);
    }
}
