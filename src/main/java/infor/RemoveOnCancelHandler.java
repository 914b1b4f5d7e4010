/*
 * Cancellation handler that unlinks its node when cancellation happens. onCancel and the
 * Kotlin-style invoke both call remove. toString shows the node wrapped in RemoveOnCancel[...].
 */
package infor;

import kotlin.Unit;

public final class RemoveOnCancelHandler extends CancellationHandler {
   public final ListNode job;

   public RemoveOnCancelHandler(ListNode job) {
      this.job = job;
   }

   public final void onCancel(Throwable cause) {
      this.job.remove();
   }

   public final Object invoke(Object cause) {
      Throwable throwable = (Throwable)cause;
      this.job.remove();
      // Unit is returned because invoke acts as a Kotlin function returning Unit.
      return Unit.INSTANCE;
   }

   public final String toString() {
      StringBuilder builder = StringBuilders.of("RemoveOnCancel[");
      builder.append(this.job);
      builder.append(']');
      return builder.toString();
   }
}
