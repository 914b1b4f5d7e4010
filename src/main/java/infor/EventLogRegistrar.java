/*
 * Builds logger options for the "common" source, with logging enabled and event type 1, then asks
 * the registry's factory to create a logger from them, first creating a DefaultLoggerFactory if
 * none exists.
 */
package infor;

public final class EventLogRegistrar {
    public EventLogRegistrar(ComponentHost host) {
        synchronized (LoggerRegistry.class) {
            Boolean enableFirelog = Boolean.TRUE;
            Integer eventType = 1;
            String missing = "";
            if (enableFirelog == null) {
                missing = "".concat(" enableFirelog");
            }
            if (eventType == null) {
                missing = String.valueOf(missing).concat(" firelogEventType");
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException(missing.length() != 0 ? "Missing required properties:".concat(missing)
                        : new String("Missing required properties:"));
            }
            LoggerOptions options = new LoggerOptions("common", true, eventType);
            // The factory is checked and created under the LoggerRegistry class lock, so
            // concurrent registrars share one factory.
            synchronized (LoggerRegistry.class) {
                if (LoggerRegistry.factory == null) {
                    LoggerRegistry.factory = new DefaultLoggerFactory();
                }
                EventLogger component = (EventLogger) LoggerRegistry.factory.create(options);
            }
        }
    }
}
