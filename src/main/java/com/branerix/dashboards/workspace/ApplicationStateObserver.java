package com.branerix.dashboards.workspace;

import android.os.Message;

import androidx.lifecycle.LiveData;

import com.branerix.dashboards.application_state.ApplicationState;

import infor.ApplicationStateAction;
import infor.ResultCallback2;
import infor.ResultWrapper;
import infor.ScreenState;

/**
 * Hands the loaded screen state to the application state, or continues without it.
 */
public class ApplicationStateObserver implements ResultCallback2<ResultWrapper<ScreenState>> {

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
  public ApplicationStateObserver(ApplicationActivity.ScreenStateHandler owner, LiveData liveData) {
    super();
    this.owner = owner;
    this.liveData = liveData;
  }

  @Override
  public void accept(ResultWrapper<ScreenState> wrapper) {
    // A null wrapper means no state was loaded, so the pending state is reset and nothing is
    // dispatched.
    if (wrapper == null) {
      this.owner.activity.resetPendingState();
    } else {
      ApplicationActivity activity = this.owner.activity;
      ScreenState state = wrapper.data;
      // If the application state is unavailable, the loaded state is unused: the pending screen
      // state is dropped and the workspace starts fresh.
      if (ApplicationState.isActivityAvailable(activity)) {
        ApplicationState.sessionStore.register(new Message(), new ApplicationStateAction(activity, state),
            "Application activity");
      } else {
        activity.pendingScreenState = null;
        activity.startWorkspace();
      }
    }

    // observe only the first value
    this.liveData.removeObserver(this);
  }
}
