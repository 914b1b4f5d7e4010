package infor;

import java.util.List;

/**
 * kind 0 takes a list of work infos. Every other kind takes a cookie event.
 */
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
                hg0.h(scheduler, "this$0");
                hg0.g(workInfos, "it");
                // An empty list leaves requestBuilder unchanged.
                if (!workInfos.isEmpty()) {
                    // Only the first entry is used.
                    scheduler.requestBuilder = ((androidx.work.h) workInfos.get(0)).b;
                    return;
                }
                return;
            default:
                AuthCookieScheduler cookieScheduler = this.owner;
                AuthEvents.CookieEvent event = (AuthEvents.CookieEvent) obj;
                hg0.h(cookieScheduler, "this$0");
                // The event's contents are not read. Its arrival alone triggers this call with the
                // fixed string.
                cookieScheduler.workManager.a("Handle auth cookie");
                return;
        }
    }
}
