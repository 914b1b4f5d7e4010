/*
 * Uploads the stored events of one transport context. A transaction loads the batch, the batch
 * goes to the backend found by the context's backend name, and a second transaction records the
 * response together with the events, context and index. An empty batch returns early, with no
 * backend call and no result step. The remaining fields are handed on through this instance to the
 * transaction tasks.
 */
package infor;

import android.content.Context;

import java.util.ArrayList;
import java.util.concurrent.Executor;

public class EventUploader {
    public final Context context;
    public final ProviderLookup providerLookup;
    public final EventStore eventStore;
    public final ClientHealthFactory clientHealth;
    public final Executor executor;
    public final TransactionRunner transactionRunner;
    public final TimeSource timeSource;

    public EventUploader(Context context, ProviderLookup providerLookup, EventStore eventStore, ClientHealthFactory clientHealth, Executor executor, TransactionRunner transactionRunner, TimeSource timeSource) {
        this.context = context;
        this.providerLookup = providerLookup;
        this.eventStore = eventStore;
        this.clientHealth = clientHealth;
        this.executor = executor;
        this.transactionRunner = transactionRunner;
        this.timeSource = timeSource;
    }

    public void upload(TransportContext context, int index) {
        BackendFactory backendFactory;
        com.google.android.datatransport.runtime.backends.c response;

        backendFactory = providerLookup.lookup(context.getBackendName());
        // The event batch is fetched inside the transaction runner, not read directly from the
        // store.
        Iterable events = (Iterable) transactionRunner.execute(new DataHolder2(this, context));

        if (!events.iterator().hasNext()) {
            return;
        }

        // With no factory for the backend name, the log states the batch is deleted. The response
        // from c.a() still goes through the same result step as a real backend response.
        if (backendFactory == null) {
            TransportLogger.log("Uploader", "Unknown backend for %s, deleting event batch for it...", context);
            response = com.google.android.datatransport.runtime.backends.c.a();
        } else {
            ArrayList requestList = new ArrayList();
            for (PersistedEventBase event : (Iterable<PersistedEventBase>) events) {
                requestList.add(event.getEvent());
            }
            // The context's payload is sent as the request's extras.
            byte[] extras = context.getPayload();
            EventBatchRequest request = new EventBatchRequest(requestList, extras, null);
            response = backendFactory.createBackend(request);
        }

        // index is passed to the result task unchanged, along with the loaded events and the
        // response.
        transactionRunner.execute(new UploadResultTask(this, response, events, context, index));
    }
}
