/*
 * Scheduled task that, when it runs, asks the host's service to reset analytics data, passing the
 * timestamp field that the task carries.
 */
package infor;

public final class AnalyticsResetTask extends ScheduledTask {
    public final AppMeasurementHost host;

    public AnalyticsResetTask(AppMeasurementHost appMeasurementHost) {
        super(appMeasurementHost, true);
        this.host = appMeasurementHost;
    }

    @Override
    public final void doWork() {
        this.host.service.resetAnalyticsData(this.timestamp);
    }
}
