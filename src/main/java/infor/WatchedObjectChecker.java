package infor;

import kotlin.jvm.internal.Intrinsics;

public final class WatchedObjectChecker {
    public static final WatchedObjectChecker INSTANCE = new WatchedObjectChecker();

    /**
     * Passes both arguments with their names to Intrinsics.checkNotNullParameter and does nothing more.
     */
    public final void watch(Object watchedReference, String description) {
        Intrinsics.checkNotNullParameter(watchedReference, "watchedReference");
        Intrinsics.checkNotNullParameter(description, "description");

    }
}
