/*
 * Cancels at most once and then runs a listener and an optional CancellationSignal. cancel2 and
 * setOnCancelListener coordinate through the object's monitor: running stays true while cancel
 * callbacks run, and setOnCancelListener waits until it clears. A listener set after cancellation
 * is called at once.
 */
package infor;

import android.os.CancellationSignal;

public final class CancelHandle {
    public Object cancelSignal;
    public OnCancelListener listener;
    public boolean cancelled;
    public boolean running;

    public interface OnCancelListener {
        void onCancel();
    }

    /**
     * Later calls return early because cancelled stays true; callbacks run outside the lock, and
     * the finally block clears running and wakes waiters even if a callback throws.
     */
    public void cancel2() {
        OnCancelListener currentListener;
        Object signal;
        synchronized (this) {
            if (this.cancelled) {
                return;
            }
            this.cancelled = true;
            this.running = true;
            currentListener = this.listener;
            signal = this.cancelSignal;
        }
        try {
            if (currentListener != null) {
                currentListener.onCancel();
            }
            if (signal != null) {
                ((CancellationSignal) signal).cancel();
            }
        } finally {
            synchronized (this) {
                this.running = false;
                notifyAll();
            }
        }
    }

    public void setOnCancelListener(OnCancelListener listener) {
        synchronized (this) {
            // Wait for any existing callback to finish before checking
            while (this.running) {
                // An interrupt is swallowed and the wait resumes until running is false.
                try {
                    wait();
                } catch (InterruptedException e) {
                }
            }

            if (this.listener == listener) {
                return;
            }

            this.listener = listener;
            // The new listener is called only if cancellation already happened, and that call is
            // made after the lock is released.
            if (!this.cancelled || listener == null) {
                return;
            }
        }

        listener.onCancel();
    }

}
