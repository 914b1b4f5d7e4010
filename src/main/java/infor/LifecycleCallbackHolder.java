package infor;

/**
 * Holds a callback and registers a forwarder that refers back to this holder.
 */
public final class LifecycleCallbackHolder
{

    public final Callbacks.LifecycleCallback callback;

    public LifecycleCallbackHolder(CallbackRegistry lifecycle,
                                   Callbacks.LifecycleCallback callback)
    {
        // Assigned before registering, so the forwarder holding this already sees the callback
        // set.
        this.callback = callback;

        // Register a forwarder that refers back to this holder.
        lifecycle.register(new AnalyticsEventForwarder(this));
    }

}
