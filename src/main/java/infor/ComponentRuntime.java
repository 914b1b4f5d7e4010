/*
 * Builds a component container. The constructor collects the event bus, the runtime itself, any
 * extra components and the components of every registrar that loads, then passes them to
 * DependencySorter and wraps each in its own LazyProvider. Components whose c() is true are mapped
 * one provider per class in lazyByInterface, and the rest are grouped into set providers.
 * validateDependencies then throws on a missing dependency whose b is 1, or adds placeholder
 * providers. Work that links new suppliers into existing providers is queued while the instance
 * lock is held and runs after the lock is released. Eager instantiation runs at most once and then
 * flushes the event bus's queued events.
 */
package infor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Holds all registered components and their providers, and checks that required
 * dependencies are available.
 */
public class ComponentRuntime extends ComponentContainerBase implements fx {
    public static final int NO_FLAGS = 0;

    /**
     * Provider for every registered component.
     */
    public final Map<com.google.firebase.components.Component<?>, ValueSupplier3<?>> lazyInstances = new HashMap<>();

    /**
     * Providers keyed by the interfaces they provide.
     */
    public final Map<Class<?>, ValueSupplier3<?>> lazyByInterface = new HashMap<>();

    /**
     * Set providers keyed by interface.
     */
    public final Map<Class<?>, SetValueProvider<?>> setProviders = new HashMap<>();

    /**
     * Event bus registered as a component of this runtime.
     */
    public final ExecutorEventBus eventBus;

    /**
     * Providers of the component registrars.
     */
    public final List<ValueSupplier3<com.google.firebase.components.ComponentRegistrar>> registrarProviders;
    /**
     * Null until eager initialization is requested. It then holds the isDefaultApp value from the
     * first request, because compareAndSet only accepts a change away from null.
     */
    public final AtomicReference<Boolean> eagerInitFlag;

    public ComponentRuntime(Executor defaultExecutor,
                            Iterable<ValueSupplier3<com.google.firebase.components.ComponentRegistrar>> registrars,
                            Collection<com.google.firebase.components.Component<?>> additionalComponents,
                            ComponentRuntimeListener listener) {
        eagerInitFlag = new AtomicReference<>();
        eventBus = new ExecutorEventBus(defaultExecutor);
        List<com.google.firebase.components.Component<?>> componentsToRegister = new ArrayList<>();
        // The same event bus instance is registered under three classes.
        componentsToRegister.add(com.google.firebase.components.Component.of(eventBus, ExecutorEventBus.class, EventPublisher.class, Disposable.class));

        // The runtime registers itself under fx, so other components can declare it as a
        // dependency.
        componentsToRegister.add(com.google.firebase.components.Component.of(this, fx.class));

        for (com.google.firebase.components.Component<?> additionalComponent : additionalComponents) {
            if (additionalComponent != null) {
                componentsToRegister.add(additionalComponent);
            }
        }

        // Copied into a mutable list because the loop below removes providers from it as they
        // load.
        List<ValueSupplier3<com.google.firebase.components.ComponentRegistrar>> registrarProviders = new ArrayList<>();
        for (ValueSupplier3<com.google.firebase.components.ComponentRegistrar> registrar : registrars) {
            registrarProviders.add(registrar);
        }
        this.registrarProviders = registrarProviders;

        List<Runnable> componentCallbackQueue = new ArrayList<>();
        synchronized (this) {
            Iterator<ValueSupplier3<com.google.firebase.components.ComponentRegistrar>> it = this.registrarProviders.iterator();
            while (it.hasNext()) {
                ValueSupplier3<com.google.firebase.components.ComponentRegistrar> provider = it.next();
                try {
                    com.google.firebase.components.ComponentRegistrar registrar = provider.get();
                    // A provider that returns null stays in the list and contributes nothing. One
                    // that returns a registrar is removed once its components are queued. One that
                    // throws InitializationException is also removed.
                    if (registrar != null) {
                        componentsToRegister.addAll(registrar.getComponents());
                        it.remove();
                    }
                } catch (InitializationException error) {
                    // If loading the registrar fails, drop its provider.
                    it.remove();
                }
            }
            if (lazyInstances.isEmpty()) {
                DependencySorter.sort(componentsToRegister);
            } else {
                List<com.google.firebase.components.Component<?>> lazyInstancesList = new ArrayList<>(lazyInstances.keySet());
                lazyInstancesList.addAll(componentsToRegister);
                DependencySorter.sort(lazyInstancesList);
            }
            for (com.google.firebase.components.Component<?> component : componentsToRegister) {
                // Each component gets its own LazyProvider around a ComponentFactory bound to this
                // runtime. Instantiation is left to the provider's get, which lookups or eager
                // initialization call later.
                lazyInstances.put(component, new LazyProvider<>(new ComponentFactory(this, component)));
            }

            // Order matters here. Providers must be in lazyInstances before the callback builders
            // read them, and validation runs last so it sees the interface and set maps these
            // builders have just filled.
            componentCallbackQueue.addAll(buildComponentCallbacks(componentsToRegister));
            componentCallbackQueue.addAll(buildSetCallbacks());

            validateDependencies();
        }
        // Callbacks run after the synchronized block, so none of them executes while the
        // constructor holds this runtime's lock.
        for (Runnable callback : componentCallbackQueue) {
            callback.run();
        }
        // Handles a request for eager initialization that was recorded before construction
        // finished.
        Boolean flag = eagerInitFlag.get();
        if (flag != null) {
            initializeEagerComponents(lazyInstances, flag);
        }
    }

    @Override
    public synchronized <T> ValueSupplier3<T> c(Class<T> anInterface) {
        // A null class is rejected with this message. A class with no registered provider returns
        // null.
        Objects.requireNonNull(anInterface, "Null interface requested.");
        return (ValueSupplier3<T>) lazyByInterface.get(anInterface);
    }

    @Override
    public synchronized <T> ValueSupplier3<Set<T>> d(Class<T> anInterface) {
        SetValueProvider<T> ret = (SetValueProvider<T>) setProviders.get(anInterface);
        if (ret != null) {
            return ret;
        }
        // Unlike c, a class with no set provider yields a supplier of an empty set instead of
        // null.
        return Collections::emptySet;
    }

    public final void initializeEagerComponents(Map<com.google.firebase.components.Component<?>, ValueSupplier3<?>> components, boolean isDefaultApp) {
        for (Map.Entry<com.google.firebase.components.Component<?>, ValueSupplier3<?>> entry : components.entrySet()) {
            com.google.firebase.components.Component<?> component = entry.getKey();
            ValueSupplier3<?> provider = entry.getValue();
            // Mode 1 is always instantiated; mode 2 only when this is the default app.
            int instantiation = component.c;
            if (instantiation == 1 || (instantiation == 2 && isDefaultApp)) {
                provider.get();
            }
        }

        // Take the queued events, stop queueing, then dispatch them to their executors.
        ExecutorEventBus eventBus = this.eventBus;
        Queue pending;
        synchronized (eventBus) {
            pending = eventBus.pendingEvents;
            if (pending != null) {
                // The queue is read and cleared under the same lock, so only one caller drains it.
                // A later call finds null and dispatches nothing.
                eventBus.pendingEvents = null;
            }
        }
        if (pending != null) {
            for (BusEvent event : (Queue<BusEvent>) pending) {
                synchronized (eventBus) {
                    Queue queue = eventBus.pendingEvents;
                    // If a queue has been installed again in the meantime, the event is appended
                    // to it instead of being dispatched now.
                    if (queue != null) {
                        queue.add(event);
                        continue;
                    }
                }
                Set handlers;
                synchronized (eventBus) {
                    // Each event goes to the handlers stored under its type, each on its own
                    // executor.
                    Map byType = eventBus.subscribers.get(event.getType());
                    // The handler entries are copied out under the bus lock, but executor
                    // submission happens after the lock is released.
                    handlers = byType == null ? Collections.emptySet() : byType.entrySet();
                }
                for (Map.Entry handler : (Set<Map.Entry>) handlers) {
                    ((Executor) handler.getValue()).execute(new ComponentTask(handler, event));
                }
            }
        }
    }

    public void setEagerInitialization(final boolean isDefaultApp) {
        // Only the first call does any work. Later calls return at once, even if they pass a
        // different flag.
        if (!eagerInitFlag.compareAndSet(null, isDefaultApp)) {
            return;
        }
        Map<com.google.firebase.components.Component<?>, ValueSupplier3<?>> providers;
        synchronized (this) {
            // The snapshot is taken under the lock, so eager instantiation calls provider get
            // without holding this runtime's lock and without iterating lazyInstances while it may
            // change.
            providers = new HashMap<>(lazyInstances);
        }
        initializeEagerComponents(providers, isDefaultApp);
    }

    // This method is always called inside of a lock on this
    @SuppressWarnings("rawtypes")
    public final void validateDependencies() {
        for (com.google.firebase.components.Component<?> component : lazyInstances.keySet()) {
            for (ud0 dependency : component.b) {
                // When dependency.a() is true and no set provider exists for dependency.a, an
                // empty one is added and the next dependency is checked. If a set provider already
                // exists, the dependency falls through to the single-provider check below.
                if (dependency.a() && !setProviders.containsKey(dependency.a)) {
                    setProviders.put(dependency.a, new SetValueProvider<>(Collections.<Object>emptySet()));
                    continue;
                }
                if (!lazyByInterface.containsKey(dependency.a)) {
                    // A dependency whose b is 1 and whose class has no provider aborts validation
                    // with k51. The message names the component and the missing class.
                    if (dependency.b == 1) {
                        throw new k51(
                                String.format("Unsatisfied dependency for component %s: %s", component, dependency.a));
                    }
                    // Otherwise, unless dependency.a() is true, a DoubleCheckProvider2 placeholder
                    // built from DefaultCallback and EmptyProvider is stored, so a lookup of the
                    // class returns a provider instead of null.
                    if (!dependency.a()) {
                        lazyByInterface.put(
                                dependency.a,
                                new DoubleCheckProvider2<>(DefaultCallback.INSTANCE, EmptyProvider.INSTANCE));
                    }
                }
            }
        }
    }

    // This method is always called inside of a lock on this
    public final List<Runnable> buildComponentCallbacks(List<com.google.firebase.components.Component<?>> componentsToRegister) {
        List<Runnable> onEndTopicListeners = new ArrayList<>();
        for (com.google.firebase.components.Component<?> component : componentsToRegister) {
            // Only components whose c() is true are handled here; the rest go to
            // buildSetCallbacks.
            if (!component.c()) {
                continue;
            }
            ValueSupplier3<?> valueSupplier = lazyInstances.get(component);
            for (Class<?> anInterface : component.a) {
                // The first provider for a class is stored directly. For a class already present,
                // the stored provider is cast to DoubleCheckProvider2 and paired with the new
                // supplier in a ComponentTask, which the constructor runs after releasing the
                // lock.
                if (!lazyByInterface.containsKey(anInterface)) {
                    lazyByInterface.put(anInterface, valueSupplier);
                    continue;
                }
                DoubleCheckProvider2<?> deferredProvider = (DoubleCheckProvider2<?>) lazyByInterface.get(anInterface);
                onEndTopicListeners.add(new ComponentTask(deferredProvider, valueSupplier));
            }
        }
        return onEndTopicListeners;
    }

    // This method is always called inside of a lock on this
    @SuppressWarnings("rawtypes")
    public final List<Runnable> buildSetCallbacks() {
        List<Runnable> callbacks = new ArrayList<>();
        Map<Class<?>, Set<ValueSupplier3<?>>> setProvidersToInstantiate = new HashMap<>();
        // Iterates every registered component, not only the newly added ones, and groups providers
        // of components whose c() is false by each class in component.a. For example, two such
        // components that both list class X give X a set of two providers.
        for (Map.Entry<com.google.firebase.components.Component<?>, ValueSupplier3<?>> entry : lazyInstances.entrySet()) {
            com.google.firebase.components.Component<?> component = entry.getKey();
            if (!component.c()) {
                ValueSupplier3<?> provider = entry.getValue();
                for (Class<?> intf : component.a) {
                    if (!setProvidersToInstantiate.containsKey(intf)) {
                        setProvidersToInstantiate.put(intf, new HashSet<>());
                    }
                    setProvidersToInstantiate.get(intf).add(provider);
                }
            }
        }

        for (Map.Entry<Class<?>, Set<ValueSupplier3<?>>> entry : setProvidersToInstantiate.entrySet()) {
            // A class with no set provider gets a new one over its grouped suppliers. A class that
            // already has one gets a ComponentTask for each supplier instead, run after the lock
            // is released.
            if (!setProviders.containsKey(entry.getKey())) {
                setProviders.put(entry.getKey(), new SetValueProvider(entry.getValue()));
            } else {
                final SetValueProvider<?> provider = (SetValueProvider<?>) setProviders.get(entry.getKey());
                for (final ValueSupplier3<?> setProvider : entry.getValue()) {
                    callbacks.add(new ComponentTask(provider, setProvider));
                }
            }
        }
        return callbacks;
    }
}
