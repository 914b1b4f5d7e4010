package com.branerix.dashboards.workspace;

import android.os.Message;

import androidx.lifecycle.LiveData;

import com.branerix.dashboards.application_state.ApplicationState;

import infor.ApplicationStateRetryAction;
import infor.ResultCallback2;
import infor.ResultWrapper;
import infor.ScreenState;

/**
 * Hands the loaded screen state to the application state and restarts the workspace.
 */
public class ApplicationStateRetryObserver implements ResultCallback2<ResultWrapper<ScreenState>> {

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
  public ApplicationStateRetryObserver(ApplicationActivity.ScreenStateHandler owner, LiveData liveData) {
    super();
    this.owner = owner;
    this.liveData = liveData;
  }

  @Override
  public void accept(ResultWrapper<ScreenState> wrapper) {
    // A null wrapper means no state was loaded, so the pending state is reset and nothing is
    // restarted.
    if (wrapper == null) {
      this.owner.activity.resetPendingState();
    } else {
      ApplicationActivity activity = this.owner.activity;
      ScreenState state = wrapper.data;
      // The retry action is dispatched only when the application state is available. The pending
      // state is cleared and the workspace restarted either way.
      if (ApplicationState.isActivityAvailable(activity)) {
        ApplicationState.sessionStore.register(new Message(), new ApplicationStateRetryAction(activity, state),
            "Application activity");
      }
      activity.pendingScreenState = null;
      activity.restartWorkspace();
    }

    // observe only the first value
    this.liveData.removeObserver(this);
  }
}
