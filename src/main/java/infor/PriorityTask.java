/*
 * Runs one of two jobs on a SessionData, chosen by mode. Mode 0 drops the thread to background
 * priority and waits on saveSemaphore. It then saves ApplicationCollection if it has changes,
 * saves SettingsStore, and releases the permit. Any other mode registers permanent observers on
 * the server list and the passcode delay, using SessionObserver variants 1 and 2. An
 * InterruptedException from the semaphore is rethrown unchecked, because run cannot declare it.
 */
package infor;

import android.os.Process;
import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;

public final class PriorityTask implements Runnable {
    public final int mode;
    public final SessionData owner;

    public PriorityTask(SessionData sessionData, int i) {
        this.mode = i;
        this.owner = sessionData;
    }

    @Override
    public final void run() {
        try {
            switch (this.mode) {
                case 0:
                    SessionData sessionData = this.owner;
                    Intrinsics.checkNotNullParameter(sessionData, "this$0");
                    // Ten is the Android background priority, so the save does not compete with
                    // the UI thread.
                    Process.setThreadPriority(10);
                    // This blocks until a permit is free, which serializes overlapping save tasks;
                    // an interrupt here escapes before any saving.
                    sessionData.saveSemaphore.acquire();
                    ApplicationCollection store = ApplicationCollection.INSTANCE;
                    // Flush pending preference changes under the store's lock.
                    synchronized (store) {
                        if (ApplicationCollection.hasChanges) {
                            store.save();
                        }
                    }
                    SettingsStore.save();
                    sessionData.saveSemaphore.release();
                    return;
                default:
                    SessionData sessionData2 = this.owner;
                    Intrinsics.checkNotNullParameter(sessionData2, "this$0");
                    sessionData2.getServerManager().getServers2().observeForever(new SessionObserver(sessionData2, 1));
                    ApplicationCollection.passcodeDelayLiveData.observeForever(new SessionObserver(sessionData2, 2));
                    return;
            }
        } catch (InterruptedException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the original checked exception propagates as-is.
        throw (T) thrown;
    }
}
