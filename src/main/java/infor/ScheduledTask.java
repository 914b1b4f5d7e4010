/*
 * Base Runnable that records wall-clock and elapsed-realtime timestamps when it is built. On run,
 * it calls the subclass's doWork unless the owner is disabled. An exception from doWork is
 * reported to the owner with reportFlag and then ends in onFinished. onFinished is an empty hook
 * that is not called after doWork succeeds.
 */
package infor;

import android.os.SystemClock;

import java.util.Objects;

public abstract class ScheduledTask implements Runnable {
   public final boolean reportFlag;
   public final long timestamp;
   public final long elapsedRealtime;
   public final AppMeasurementHost owner;

   public abstract void doWork();

   public ScheduledTask(AppMeasurementHost owner, boolean reportFlag) {
      this.owner = owner;
      Objects.requireNonNull(owner);
      this.timestamp = System.currentTimeMillis();
      this.elapsedRealtime = SystemClock.elapsedRealtime();
      this.reportFlag = reportFlag;
   }

   public final void run() {
      if(this.owner.disabled) {
         // A disabled owner skips doWork entirely but still gets the onFinished hook.
         this.onFinished();
      } else {
         try {
            this.doWork();
         } catch (Exception e) {
            this.owner.reportError(e, false, this.reportFlag);
            this.onFinished();
         }

      }
   }

   public void onFinished() {
   }
}
