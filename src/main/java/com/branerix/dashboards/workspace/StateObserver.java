package com.branerix.dashboards.workspace;

import androidx.lifecycle.LiveData;

import infor.ResultCallback2;
import infor.ResultWrapper;
import infor.ScreenState;

/**
 * One-shot observer of screen state that loads the current dashboard from the first value it
 * receives.
 */
public class StateObserver implements ResultCallback2<ResultWrapper<ScreenState>> {

  /**
   * The observed live data.
   */
  public final LiveData liveData;

  /**
   * The owning handler.
   */
  public final ApplicationActivity.ScreenStateHandler owner;

  /**
   * @param owner an owner.
   * @param liveData a liveData
   */
  public StateObserver(ApplicationActivity.ScreenStateHandler owner, LiveData liveData) {
    super();
    this.owner = owner;
    this.liveData = liveData;
  }

  @Override
  public void accept(ResultWrapper<ScreenState> wrapper) {
    // A null wrapper means no state was loaded, so the pending state is reset and no dashboard is
    // loaded.
    if (wrapper == null) {
      this.owner.activity.resetPendingState();
    } else {
      this.owner.activity.loadCurrentDashboard(wrapper.data);
    }

    // observe only the first value
    this.liveData.removeObserver(this);
  }
}
