/*
 * Handles the outcome of a login task for one LoginManager and one request. Cancellation is
 * forwarded to the manager. An error is logged as a failed login, then handled as an auth error,
 * but only when handleLoginError reports it unhandled. Success makes sure a repository id exists
 * before login continues with stored credentials.
 */
package infor;

public class CloudCallback implements TaskCallback<Object> {
   public final LoginManager owner;
   public final LoginRequest request;
   public final boolean refresh;

   public CloudCallback(LoginManager cloudRepository, LoginRequest loginRequest, boolean isRefresh) {
      owner = cloudRepository;
      request = loginRequest;
      refresh = isRefresh;
   }

   @Override
   public void onCancelled() {
      owner.notifyCancelled();
   }

   @Override
   public void onError(ApiError error) {
      if (!LoginManager.handleLoginError(owner, error, request, -1)) {
         owner.logLoginEvent(false, request.dashboardServer.getAuthType(), false);
         LoginManager.handleAuthError(owner, request, error);
      }
   }

   @Override
   public void onSuccess(Object result) {
      SessionData appState = owner.appState;
      // Only fills in the cloud repository id when none is set yet, so an existing id survives.
      if (appState.repositoryId == null) {
         appState.setRepositoryId("CLOUD_REPOSITORY");
         owner.appState.serverUniqueName = "CLOUD_REPOSITORY";
      }

      LoginManager.loginWithStoredCredentials(owner, request, refresh);
   }
}
