/*
 * One-shot observer on a LiveData. A null result resets the owner activity's pending state;
 * otherwise the result's data is loaded as a ScreenState dashboard. It then unregisters itself.
 */
package infor;

import androidx.lifecycle.LiveData;

public class LiveDataOwnerObserver implements ResultCallback2 {

  public final LaunchCallback owner;
  public final LiveData liveData;

  public LiveDataOwnerObserver(LaunchCallback owner, LiveData liveData) {
    this.owner = owner;
    this.liveData = liveData;
  }

  @Override
  public void accept(Object value) {
    ResultWrapper result = (ResultWrapper) value;
    if (result == null) {
      this.owner.activity.resetPendingState();
    } else {
      this.owner.activity.loadCurrentDashboard((ScreenState) result.data);
    }

    this.liveData.removeObserver(this);
  }
}
