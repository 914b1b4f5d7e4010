package infor;

public final class WatchedObjectChecker {
    public static final WatchedObjectChecker INSTANCE = new WatchedObjectChecker();

    /**
     * Passes both arguments with their names to hg0.h and does nothing more.
     */
    public final void requireWatched(Object watchedReference, String description) {
        hg0.h(watchedReference, "watchedReference");
        hg0.h(description, "description");

    }
}
