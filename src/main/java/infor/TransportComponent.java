/*
 * The constructor builds the dependency graph for the event transport runtime, creating each
 * provider from providers made earlier, so the order of the steps follows their dependencies. The
 * executor, backend registry, event store and runtime providers are wrapped in
 * DoubleCheckProvider; the others are stored as created. The public fields hold the finished
 * providers, and no further wiring happens after construction.
 */
package infor;

import android.content.Context;

import java.util.Objects;
import java.util.concurrent.Executor;

// Wires the transport runtime's providers; shared providers are wrapped so they create their value once
public final class TransportComponent extends TransportBase {
    public ProcessingProvider<Executor> executorProvider;
    public ProcessingProvider<Context> contextProvider;
    public ProcessingProvider creationContextProvider;
    public ProcessingProvider backendRegistryProvider;
    public ProcessingProvider schemaProvider;
    public ProcessingProvider<EventStorage> eventStoreProvider;
    public ProcessingProvider<com.google.android.datatransport.runtime.scheduling.jobscheduling.c> schedulerConfigProvider;
    public ProcessingProvider<TaskScheduler> workSchedulerProvider;
    public ProcessingProvider<EventScheduler> schedulerProvider;
    public ProcessingProvider<EventUploader> uploaderProvider;
    public ProcessingProvider<SchedulingInitializer> workInitializerProvider;
    public ProcessingProvider<TransportEngine> runtimeProvider;

    public TransportComponent(Context applicationContext, TransportComponentBuilder b) {
        ProcessingProvider executorFactory = SingleThreadExecutorProvider.InstanceHolder.INSTANCE;
        Object uninitialized = DoubleCheckProvider.UNINITIALIZED;
        // The instanceof check keeps an already wrapped provider from being wrapped a second time.
        this.executorProvider = !(executorFactory instanceof DoubleCheckProvider) ? new DoubleCheckProvider<>(executorFactory) : executorFactory;
        // A null context fails here with the message "instance cannot be null", before any
        // provider is built on it.
        Objects.requireNonNull(applicationContext, "instance cannot be null");
        ValueProvider2 contextFactory = new ValueProvider2<>(applicationContext);
        this.contextProvider = contextFactory;
        ProviderFactory eventClock = ProviderFactory.SingletonHolder.INSTANCE;
        DefaultSupplier uptimeClock = DefaultSupplier.InstanceHolder.INSTANCE;
        ConfigFactory creationContext = new ConfigFactory(contextFactory, eventClock, uptimeClock, 0);
        this.creationContextProvider = creationContext;
        ProcessingProvider backendRegistry = new ServiceFactory2(contextFactory, creationContext);
        this.backendRegistryProvider = !(backendRegistry instanceof DoubleCheckProvider) ? new DoubleCheckProvider<>(backendRegistry) : backendRegistry;
        ProcessingProvider<Context> context = this.contextProvider;
        TimeProvider timeProvider = TimeProvider.Holder.INSTANCE;
        TimeConfig timeConfig = TimeConfig.Holder.INSTANCE;
        ConfigFactory schema = new ConfigFactory(context, timeProvider, timeConfig, 1);
        this.schemaProvider = schema;
        DiProvider diProvider = DiProvider.Holder.INSTANCE;
        // The event store is built from both clocks, the DI provider and the schema provider, and
        // the wrapped instance is then shared by the work scheduler, scheduler, uploader and work
        // initializer.
        ProcessingProvider eventStore = new SchedulerFactory(eventClock, uptimeClock, diProvider, schema, 2);
        if (!(eventStore instanceof DoubleCheckProvider)) {
            eventStore = new DoubleCheckProvider<>(eventStore);
        }
        this.eventStoreProvider = eventStore;
        ProviderSupplier schedulerConfig = new ProviderSupplier(eventClock);
        this.schedulerConfigProvider = schedulerConfig;
        // This is the same context provider, and the uploader reuses it as well.
        ProcessingProvider<Context> schedulerContext = this.contextProvider;
        SchedulerFactory workScheduler = new SchedulerFactory(schedulerContext, eventStore, schedulerConfig, uptimeClock, 0);
        this.workSchedulerProvider = workScheduler;
        ProcessingProvider<Executor> executor = this.executorProvider;
        ProcessingProvider registry = this.backendRegistryProvider;
        // eventStore is passed twice, so one provider fills two constructor parameters.
        UploaderFactory scheduler = new UploaderFactory(executor, registry, workScheduler, eventStore, eventStore, 1);
        this.schedulerProvider = scheduler;
        // The uploader depends on the context, backend registry, event store, work scheduler,
        // executor and event clock.
        EventStoreFactory uploader = new EventStoreFactory(schedulerContext, registry, eventStore, workScheduler, executor, eventStore, eventClock);
        this.uploaderProvider = uploader;
        SchedulerFactory workInitializer = new SchedulerFactory(executor, eventStore, workScheduler, eventStore, 1);
        this.workInitializerProvider = workInitializer;
        // The runtime is assembled last because it needs the scheduler, uploader and work
        // initializer providers built above.
        ProcessingProvider runtime = new UploaderFactory(eventClock, uptimeClock, scheduler, uploader, workInitializer, 0);
        this.runtimeProvider = !(runtime instanceof DoubleCheckProvider) ? new DoubleCheckProvider<>(runtime) : runtime;
    }
}
