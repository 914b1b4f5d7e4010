package infor;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.persistence.PersistedEvent;
import java.io.Closeable;

/**
 * Stores events grouped by TransportContext, together with a next call time for each context. Because
 * the store is Closeable, whoever opens it must close it.
 */
public interface EventStore extends Closeable
{
    PersistedEvent persist(final TransportContext p0, final EventInternal p1);
    
    boolean hasPendingEvents(final TransportContext p0);
    
    Iterable<PersistedEvent> loadEvents(final TransportContext p0);
    
    void markFailed(final Iterable<PersistedEvent> p0);
    
    void deleteEvents(final Iterable<PersistedEvent> p0);
    
    void setNextCallTime(final TransportContext p0, final long p1);
    
    int countEvents();
    
    Iterable<TransportContext> loadContexts();
    
    long getNextCallTime(final TransportContext p0);
}
