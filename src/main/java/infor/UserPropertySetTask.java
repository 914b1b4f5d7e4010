/*
 * Sends one user property over the owner's measurement service, or logs and drops it when no
 * service is connected.
 */
package infor;

import java.util.Objects;

public final class UserPropertySetTask implements Runnable {
    public final MeasurementConnection owner;
    public final AuthInfo userProperty;
    public final boolean shouldPersist;
    public final ScheduleInfo callback;

    public UserPropertySetTask(MeasurementConnection owner, AuthInfo userProperty, boolean shouldPersist, ScheduleInfo callback) {
        this.owner = owner;
        this.userProperty = userProperty;
        this.shouldPersist = shouldPersist;
        this.callback = callback;
    }

    @Override
    public final void run() {
        MeasurementConnection owner = this.owner;
        MeasurementInterface measurement = owner.service;
        // A null service means there is no connection: the property is discarded with an error
        // log, and afterSend is not called.
        if (measurement == null) {
            owner.host.getLogger().error.log("Discarding data. Failed to set user property");
            return;
        }
        Objects.requireNonNull(userProperty, "null reference");
        // When shouldPersist is true, null is passed in place of the callback.
        this.owner.sendUserProperty(measurement, shouldPersist ? null : callback, userProperty);
        this.owner.afterSend();
    }
}
