/*
 * Builds a ReferenceTracker for a provider registry and starts a daemon thread that drains the
 * tracker's reference queue.
 */
package infor;

public final class ReferenceCleaner implements Transformer {
    public static final ReferenceCleaner INSTANCE = new ReferenceCleaner();

    @Override
    public final Object transform(ProviderRegistry $this$service) {
        final ReferenceTracker referenceTracker = new ReferenceTracker();
        NoOpRunnable sentinelTrackingHook = NoOpRunnable.INSTANCE;
        // A sentinel TrackedReference with a no-op hook joins the tracker's own list before the
        // cleanup thread starts.
        referenceTracker.references.add(new TrackedReference(referenceTracker, referenceTracker.queue, referenceTracker.references, sentinelTrackingHook));
        Thread referenceCleanerThread = new Thread(new ReferenceCleanup(referenceTracker.queue, referenceTracker.references), "");
        // Daemon, so the cleanup thread does not keep the JVM running on its own.
        referenceCleanerThread.setDaemon(true);
        referenceCleanerThread.start();
        return referenceTracker;
    }
}
