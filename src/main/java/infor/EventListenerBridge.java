/*
 * Adapts AnalyticsLogger calls to an AppEventListener, passing each event's source, name, bundle
 * and time through unchanged.
 */
package infor;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

public final class EventListenerBridge implements AnalyticsLogger {

    public final AppMeasurementDynamiteService service;
    public final AppEventListener listener;

    public EventListenerBridge(AppMeasurementDynamiteService service, AppEventListener listener) {
        this.service = service;
        this.listener = listener;
    }

    @Override
    public final void logEvent(String source, String eventName, Bundle bundle, long time) {
        try {
            this.listener.onEvent(source, eventName, bundle, time);
        } catch (RemoteException e) {
            // A RemoteException from the listener is logged through the service's logger when one
            // is set and is otherwise dropped, so logEvent never rethrows it.
            com.google.android.gms.measurement.internal.d logger = service.a;
            if (logger != null) {
                logger.a().i.b("Event listener threw exception", e);
            }
        }
    }
}
