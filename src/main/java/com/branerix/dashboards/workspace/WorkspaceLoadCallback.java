/*
 * Handles the end of a workspace task's load: on cancel or error it marks the owning task complete
 * and notifies the task's optional callback, after showing errors on the activity; on success it
 * asks the activity to load the dashboard and passes the same callback on.
 */
package com.branerix.dashboards.workspace;

import infor.ApiError;
import infor.TaskCallback;

import org.json.JSONObject;

public class WorkspaceLoadCallback implements TaskCallback<JSONObject> {

  /**
   * An outer instance.
   */
  public final ApplicationActivity.WorkspaceTask owner;


  /**
   *
   * @param task an outer class.
   */
  public WorkspaceLoadCallback(ApplicationActivity.WorkspaceTask task) {
    this.owner = task;
  }

  @Override
  public void onCancelled() {
    this.owner.complete();
    if (this.owner.callback != null) {
      this.owner.callback.onCancelled();
    }
  }

  @Override
  public void onError(ApiError error) {
    this.owner.complete();
    this.owner.activity.showError(error);
    if (this.owner.callback != null) {
      this.owner.callback.onError(error);
    }
  }

  @Override
  public void onSuccess(JSONObject result) {
    this.owner.activity.loadDashboardWith(null, false, null, this.owner.callback);
  }
}
