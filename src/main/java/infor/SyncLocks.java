package infor;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Counts the screens that are busy (splash, routing, sign-in, menus loading): lock() when work
 * starts, unlock() when it is done, so a test can wait until the app is idle (count 0).
 */
public final class SyncLocks {
    public static final AtomicInteger count = new AtomicInteger();

    public static void lock() {
        count.incrementAndGet();
    }

    public static void unlock() {
        count.updateAndGet(value -> value > 0 ? value - 1 : 0);
    }
}
