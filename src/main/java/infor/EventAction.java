/*
 * Deferred event that captures origin, name, parameters and two flags at construction. When
 * execute runs, it passes them to host.service.logEvent together with an event time.
 */
package infor;

import android.os.Bundle;

public final class EventAction extends EventBase {
    public final AppMeasurementHost host;
    public final Long timestamp;
    public final String origin;
    public final String name;
    public final Bundle params;
    public final boolean autoLogging;
    public final boolean fromApp;

    public EventAction(AppMeasurementHost appMeasurementHost, Long timestamp, String origin, String name, Bundle params, boolean autoLogging, boolean fromApp) {
        super(appMeasurementHost, true);
        this.host = appMeasurementHost;
        this.timestamp = timestamp;
        this.origin = origin;
        this.name = name;
        this.params = params;
        this.autoLogging = autoLogging;
        this.fromApp = fromApp;
    }

    @Override
    public final void execute() {
        Long l = this.timestamp;
        // A null timestamp falls back to the inherited createdAtMillis; a non-null one is logged
        // exactly as passed.
        long eventTime = l == null ? this.createdAtMillis : l.longValue();
        this.host.service.logEvent(this.origin, this.name, this.params, this.autoLogging, this.fromApp, eventTime);
    }
}
