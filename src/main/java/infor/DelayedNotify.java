/*
 * A Runnable that saves a dispatcher, two payloads, a timestamp and a force flag. When run, it
 * passes them to dispatch with null as the final argument. Posting it lets that dispatch happen
 * later, on whatever thread runs it.
 */
package infor;

public final class DelayedNotify implements Runnable {
    public final Dispatcher statesController;
    public final Payload contentBrowserItem;
    public final Payload resolvedCataloguePlugin;
    public final long timestamp;
    public final boolean force;

    public DelayedNotify(Dispatcher statesController, Payload contentBrowserItem, Payload resolvedCataloguePlugin, long timestamp, boolean force) {
        this.statesController = statesController;
        this.contentBrowserItem = contentBrowserItem;
        this.resolvedCataloguePlugin = resolvedCataloguePlugin;
        this.timestamp = timestamp;
        this.force = force;
    }

    @Override
    public final void run() {
        Dispatcher controller = this.statesController;
        Payload contentBrowserItem = this.contentBrowserItem;
        Payload resolvedCataloguePlugin = this.resolvedCataloguePlugin;
        long time = this.timestamp;
        boolean forced = this.force;
        // The arguments are the values captured at construction, not the values current at run
        // time.
        controller.dispatch(contentBrowserItem, resolvedCataloguePlugin, time, forced, null);
    }
}
