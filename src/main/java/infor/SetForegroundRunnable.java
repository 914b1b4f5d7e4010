/*
 * Moves one piece of work into the foreground and reports the outcome through resultFuture. It
 * looks up the work's state by id and refuses if the work is missing or already finished.
 * Otherwise it tells the scheduler to start the work in the foreground and passes startService an
 * intent built from the id and foreground info.
 */
package infor;

import android.content.Context;

import androidx.work.WorkInfo;

import java.util.UUID;

public class SetForegroundRunnable implements Runnable {

    public final WorkForegroundUpdater owner;
    public final ResultFuture resultFuture;
    public final UUID workId;
    public final ForegroundInfo foregroundInfo;
    public final Context context;

    public SetForegroundRunnable(
      WorkForegroundUpdater owner,
      ResultFuture resultFuture,
      UUID workId,
      ForegroundInfo foregroundInfo,
      Context context) {
        this.owner = owner;
        this.resultFuture = resultFuture;
        this.workId = workId;
        this.foregroundInfo = foregroundInfo;
        this.context = context;
    }

    @Override
    public void run() {

        WorkInfo.State workSpec;

        try {
            // A cancelled future skips all foreground work but is still completed with null below.
            if (!(resultFuture.value instanceof FutureBase.Cancelled)) {
                String id = workId.toString();
                workSpec = ((WorkSpecDaoImpl) owner.workSpecDao).getState(id);
                if (workSpec == null || workSpec.isFinished()) {
                    // Thrown, not returned, so the catch below records it on the future. As a
                    // result, no failure escapes run.
                    throw new IllegalStateException(
                            "Calls to setForegroundAsync() must complete before a ListenableWorker"
                                    + " signals completion of work by returning an instance of Result.");
                }
                ((WorkProcessor) owner.scheduler).startForeground(id, foregroundInfo);
                context.startService(
                        androidx.work.impl.foreground.SystemForegroundDispatcher.b(
                                context, id, foregroundInfo));
            }
            resultFuture.set(null);
        } catch (Throwable t) {
            resultFuture.setException(t);
        }
    }
}
