/*
 * Maps a session check onto the offline manager's login state: cancellation and errors both pass
 * true, and success passes true only when the session is not authenticated.
 */
package infor;

public class SetFlagCallback implements TaskCallback {
	public final OfflineManager target;

	public SetFlagCallback(OfflineManager offlineManager) {
		target = offlineManager;
	}

	@Override
	public void onCancelled() {
		target.applyLoginState(true);
	}

	@Override
	public void onError(ApiError error) {
		target.applyLoginState(true);
	}

	@Override
	public void onSuccess(Object o) {
		SessionInfo info = (SessionInfo) o;
		target.applyLoginState(!info.authenticated);
	}
}
