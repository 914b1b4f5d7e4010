/*
 * A scheduled task that runs one of five measurement-service queries, chosen by actionType, and
 * passes the shared callback to it. When the task finishes, onFinished delivers null to that
 * callback.
 */
package infor;

public final class SystemActionTask extends ScheduledTask {

  public final int actionType;
  public final BundleResultWaiter callback;
  public final AppMeasurementHost service;

  public SystemActionTask(AppMeasurementHost appMeasurementHost, BundleResultWaiter callback, int i) {
    super(appMeasurementHost, true);
    this.actionType = i;
    this.service = appMeasurementHost;
    this.callback = callback;
  }

  @Override
  public final void doWork() {
    // Values 0 to 3 pick app id, cached instance id, event id and screen name. Every other value,
    // including negatives, picks the screen class.
    switch (this.actionType) {
      case 0:
        this.service.measurementService.getGmpAppId(this.callback);
        return;
      case 1:
        this.service.measurementService.getCachedAppInstanceId(this.callback);
        return;
      case 2:
        this.service.measurementService.generateEventId(this.callback);
        return;
      case 3:
        this.service.measurementService.getCurrentScreenName(this.callback);
        return;
      default:
        this.service.measurementService.getCurrentScreenClass(this.callback);
        return;
    }
  }

  @Override
  public final void onFinished() {
    // Each branch delivers null, so the waiter receives null whatever the actionType.
    switch (this.actionType) {
      case 0:
        this.callback.deliverResult(null);
        return;
      case 1:
        this.callback.deliverResult(null);
        return;
      case 2:
        this.callback.deliverResult(null);
        return;
      case 3:
        this.callback.deliverResult(null);
        return;
      default:
        this.callback.deliverResult(null);
        return;
    }
  }
}
