/*
 * Bundles the state shared while waiting for a service binding: a weak context reference that does
 * not keep the context alive, an atomic slot for the resulting ServiceBinding, and a latch that
 * opens on a single countDown.
 */
package infor;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

public class ContextHolder {
    public final WeakReference<Context> contextRef;
    public final AtomicReference<ServiceBinding> resultRef;
    public final CountDownLatch readyLatch;
    public ContextListener listener;
    
    public ContextHolder(Context context) {
        super();
        this.contextRef = new WeakReference<Context>(context);
        this.resultRef = new AtomicReference<ServiceBinding>();
        this.readyLatch = new CountDownLatch(1);
    }
}
