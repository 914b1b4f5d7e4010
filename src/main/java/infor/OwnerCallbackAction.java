/*
 * Zero-argument function that refreshes the owner's mdmEventView and returns Unit. The owner must
 * be a MobileDeviceManagementProcessorImpl, or the cast fails.
 */
package infor;

import kotlin.Unit;

public final class OwnerCallbackAction extends FunctionBase implements Action4 {
  public final MobileDeviceManagementProcessor owner;

  public OwnerCallbackAction(MobileDeviceManagementProcessor borrowed) {
    super(0);
    this.owner = borrowed;
  }

  @Override
  public Object invoke() {
    ((MobileDeviceManagementProcessorImpl) owner).mdmEventView.refresh();
    return Unit.INSTANCE;
  }
}
