/*
 * One-shot handoff of a Bundle from onResult to a waiting thread, with bundleRef's monitor as the
 * lock. onResult stores the bundle, sets ready and notifies. awaitBundle waits only while ready is
 * false.
 */
package infor;

import android.os.Bundle;

import java.util.concurrent.atomic.AtomicReference;

public final class BundleResultWaiter extends BundleReceiverStub {
    public final AtomicReference<Bundle> bundleRef = new AtomicReference<>();
    public boolean ready;

    /**
     * Gives null for a null bundle or a missing "r" entry. A value of another type rethrows the
     * ClassCastException.
     */
    public static final <T> T extractValue(Bundle bundle, Class<T> typeClass) {
        if (bundle != null) {
            Object obj = bundle.get("r");
            if (obj != null) {
                try {
                    return typeClass.cast(obj);
                } catch (ClassCastException e) {
                    String.format("Unexpected object type. Expected, Received: %s, %s", new Object[]{typeClass.getCanonicalName(), obj.getClass().getCanonicalName()});
                    throw e;
                }
            }
        }
        return null;
    }


    public final String awaitString(long j) {
        return extractValue(awaitBundle(j), String.class);
    }

    public final Bundle awaitBundle(long j) {
        Bundle bundle;
        synchronized (this.bundleRef) {
            // ready is checked under the same lock onResult takes, so a result that arrived first
            // returns at once. As with Object.wait, a j of 0 waits until notified. With j 5000 and
            // no result, about five seconds pass and null comes back.
            if (!this.ready) {
                try {
                    this.bundleRef.wait(j);
                } catch (InterruptedException unused) {
                    return null;
                }
            }
            bundle = this.bundleRef.get();
        }
        return bundle;
    }

    @Override
    public final void onResult(Bundle bundle) {
        synchronized (this.bundleRef) {
            try {
                this.bundleRef.set(bundle);
                this.ready = true;
            } finally {
                this.bundleRef.notify();
            }

        }
    }
}
