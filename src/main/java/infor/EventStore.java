package infor;

import java.io.Closeable;

/**
 * Stores events grouped by EventContext, together with a next call time for each context. Because
 * the store is Closeable, whoever opens it must close it.
 */
public interface EventStore extends Closeable
{
    PersistedEventBase persist(final EventContext p0, final EventRecord p1);
    
    boolean hasPendingEvents(final EventContext p0);
    
    Iterable<PersistedEventBase> loadEvents(final EventContext p0);
    
    void markFailed(final Iterable<PersistedEventBase> p0);
    
    void deleteEvents(final Iterable<PersistedEventBase> p0);
    
    void setNextCallTime(final EventContext p0, final long p1);
    
    int countEvents();
    
    Iterable<EventContext> loadContexts();
    
    long getNextCallTime(final EventContext p0);
}
