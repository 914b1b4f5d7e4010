package infor;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;

public final class AlarmWarmupRunnable implements Runnable {

    /**
     * Shared stateless instance. Reading the static field forces the receiver class to initialise
     * if it hasn't yet.
     */
    public static final AlarmWarmupRunnable INSTANCE = new AlarmWarmupRunnable();

    @Override public void run() {
        // Only reads a static field of the receiver; the value is not used.
        int value = AlarmManagerSchedulerBroadcastReceiver.a;
    }
}
