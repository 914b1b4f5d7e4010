package infor;

import org.json.JSONObject;

/**
 *  Forwards results to the wrapped callback; a successful JSON response is wrapped in a
 *  {@link ServerVersionChecker}.
 */
public class JsonCallbackWrapper implements TaskCallback<Object> {
  public final TaskCallback delegate;

  public JsonCallbackWrapper(TaskCallback callback) {
    this.delegate = callback;
  }

  /**
   * Any response that is not a JSONObject throws ClassCastException before the delegate is called.
   * Errors and cancellation pass through unchanged.
   */
  @Override
  public void onSuccess(Object response) {
    JSONObject json = (JSONObject) response;
    delegate.onSuccess(new ServerVersionChecker(json));
  }

  @Override
  public void onError(ApiError access) {
    delegate.onError(access);
  }

  @Override
  public void onCancelled() {
    delegate.onCancelled();
  }
}
