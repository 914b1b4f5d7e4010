package infor;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import kotlin.jvm.internal.Intrinsics;

public final class ActivityFinder {

    public static final ActivityFinder INSTANCE = new ActivityFinder();

    // Unwraps context wrappers until an Activity is found
    public final Activity findActivity(Context context, Activity fallback) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (context instanceof Activity) {
            fallback = (Activity) context;
        } else if (context instanceof ContextWrapper) {
            ActivityFinder finder = ActivityFinder.INSTANCE;
            Context baseContext = ((ContextWrapper) context).getBaseContext();
            Intrinsics.checkNotNullExpressionValue(baseContext, "baseContext");
            // The recursion passes the caller's fallback along. A wrapper chain with no Activity
            // returns that fallback.
            fallback = finder.findActivity(baseContext, fallback);
        }
        return fallback;
    }
}
