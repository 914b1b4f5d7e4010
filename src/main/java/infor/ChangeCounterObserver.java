/*
 * Counts content changes: each onChange atomically increments the shared ContentStats counter,
 * whatever selfChange says.
 */
package infor;

import android.database.ContentObserver;

public final class ChangeCounterObserver extends ContentObserver {

    public ChangeCounterObserver() {
        super(null);
    }

    @Override
    public final void onChange(boolean selfChange) {
        ContentStats.changeCount.incrementAndGet();
    }
}
