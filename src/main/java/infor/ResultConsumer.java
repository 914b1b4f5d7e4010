/*
 * Callback bound to an AuthCookieScheduler whose action depends on kind. Kind 0 receives a list of
 * WorkManager WorkInfo entries and stores the first entry's state. Any other kind cancels the
 * unique work named "Handle auth cookie".
 */
package infor;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class ResultConsumer implements ResultCallback2 {
    public final int kind;
    public final AuthCookieScheduler owner;

    public ResultConsumer(AuthCookieScheduler authCookieScheduler, int kind) {
        this.kind = kind;
        this.owner = authCookieScheduler;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                AuthCookieScheduler scheduler = this.owner;
                List workInfos = (List) obj;
                Intrinsics.checkNotNullParameter(scheduler, "this$0");
                Intrinsics.checkNotNullExpressionValue(workInfos, "it");
                // An empty list leaves workState as it was.
                if (!workInfos.isEmpty()) {
                    scheduler.workState = ((androidx.work.WorkInfo) workInfos.get(0)).getState();
                    return;
                }
                return;
            default:
                AuthCookieScheduler cookieScheduler = this.owner;
                // The event object is ignored, so every call cancels the work.
                Object event = obj;
                Intrinsics.checkNotNullParameter(cookieScheduler, "this$0");
                cookieScheduler.workManager.cancelUniqueWork("Handle auth cookie");
                return;
        }
    }
}
