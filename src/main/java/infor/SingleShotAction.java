/*
 * Zero-argument function, as super(0) declares, whose invoke refreshes the owner's mdmEventView
 * and returns Unit.INSTANCE.
 */
package infor;

import kotlin.Unit;

/**
 * Action that refreshes the owner's view when invoked.
 */
public final class SingleShotAction extends FunctionBase implements Action4 {
  public final MobileDeviceManagementProcessor owner;

  public SingleShotAction(MobileDeviceManagementProcessor owner) {
    super(0);
    this.owner = owner;
  }

  @Override
  public final Object invoke() {
    // The owner must be a MobileDeviceManagementProcessorImpl; for any other implementation the
    // cast throws ClassCastException.
    MobileDeviceManagementProcessor processor = this.owner;
    ((MobileDeviceManagementProcessorImpl) processor).mdmEventView.refresh();
    return Unit.INSTANCE;
  }
}
