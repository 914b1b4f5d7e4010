package com.branerix.dashboards.workspace;

import infor.ApiError;
import infor.TaskCallback;

/**
 * Only errors have an effect: the owning task's activity shows them. Cancel and success are
 * ignored.
 */
public class WorkspaceErrorCallback implements TaskCallback<Object> {

  /**
   * An outer instance.
   */
  public final ApplicationActivity.WorkspaceTask owner;

  /**
   * @param task an outer class.
   */
  public WorkspaceErrorCallback(ApplicationActivity.WorkspaceTask task) {
    this.owner = task;
  }

  @Override
  public void onCancelled() {
    // nothing to do
  }

  @Override
  public void onError(ApiError error) {
    this.owner.activity.showError(error);
  }

  @Override
  public void onSuccess(Object result) {
    // nothing to do
  }
}
