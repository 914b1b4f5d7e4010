/*
 * Creates transport workers for the "cct" backend and keeps the process-wide component that
 * supplies this factory. initialize must run before getInstance, which otherwise throws; after
 * that getInstance returns the backend factory the component holds. Each newTransport call pairs
 * the destination's encodings with a backend request named "cct" that carries the destination's
 * extras, and hands this factory to the worker it returns.
 */
package infor;

import android.content.Context;

import java.util.Collections;
import java.util.Objects;
import java.util.Set;

public class CctTransportFactory implements TransportBase {

    public final TimeSource clock;
    public final TripleCallback uploader;
    public final TimeSource eventStore;
    public final EventUploader guard;

    public TaggedWorker newTransport(Destination transportContext) {
        Set<Encoding> capabilities;
        // Capabilities come from the static CctDestination encoding set, wrapped read-only so a
        // worker cannot change the set shared by every destination.
        if (transportContext instanceof Destination) {
            Objects.requireNonNull((CctDestination) transportContext);
            Set<Encoding> encodings = CctDestination.encodings;
            capabilities = Collections.unmodifiableSet(encodings);
        } else {
            capabilities = Collections.singleton(new Encoding("proto"));
        }

        // The destination must be a CctDestination, because its extras are read through a cast;
        // the builder is cast as well so the extras can be assigned as a field before build.
        BackendRequest.Builder builder = BackendRequest.builder();
        Objects.requireNonNull(transportContext);
        builder.setBackendName("cct");
        byte[] extras = ((CctDestination) transportContext).getExtras();
        AutoBackendRequest.Builder requestBuilder = (AutoBackendRequest.Builder) builder;
        requestBuilder.extras = extras;
        BackendRequest backendRequest = requestBuilder.build();
        return new TaggedWorker(capabilities, backendRequest, this);
    }

    public CctTransportFactory(
            TimeSource wallClock,
            TimeSource monotonicClock,
            TripleCallback requestFactory,
            EventUploader uploader,
            ExecutorDispatcher executorDispatcher) {
        // The wall clock is kept as eventStore and the monotonic clock as clock.
        this.eventStore = wallClock;
        this.clock = monotonicClock;
        this.uploader = requestFactory;
        this.guard = uploader;
        // Construction at once posts a DispatchTask to the dispatcher's executor, so building the
        // factory starts that work.
        executorDispatcher.executor.execute(new DispatchTask(executorDispatcher));
    }
    public static volatile RuntimeComponent instance;

    /**
     * The volatile field is read once, so the null check and the cast see the same component.
     */
    public static CctTransportFactory getInstance() {
        RuntimeComponent factory = instance;
        if (factory == null) {
            throw new IllegalStateException("Not initialized!");
        }
        return ((TransportComponent) factory).backend.get();
    }

    /**
     * Double-checked locking: the volatile read skips the lock once a component exists, and the
     * second check inside the lock stops two threads from each creating one; later calls ignore
     * their context.
     */
    public static void initialize(Context applicationContext) {
        if (instance == null) {
            synchronized (CctTransportFactory.class) {
                if (instance == null) {
                    Objects.requireNonNull(applicationContext);
                    instance = new TransportComponent(applicationContext, null);
                }
            }
        }
    }
}
