package infor;

import android.app.Activity;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.LocaleList;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.branerix.Dashboards.R;
import com.branerix.dashboards.application_state.ApplicationState;
import com.branerix.dashboards.backend_communicator.BackendCommunicator;
import com.branerix.dashboards.backend_communicator.BackendRequest;
import com.branerix.dashboards.backend_communicator.LoginCallback;
import com.branerix.dashboards.backend_communicator.UrlBuilder;
import com.branerix.dashboards.backend_communicator.authentication.BackendIFSAuthenticator;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.PasswordAuthentication;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONException;
import org.json.JSONObject;
import kotlin.Pair;
import kotlin.collections.MapsKt;

/**
 * <code>LoginManager</code>, <i>beschreibt die Logik zur Durchführung von Login Aufrufen</i>.
 */
public class LoginManager {

	/**
	 * Holds only the most recently started request. Each step overwrites it, so
	 * cancelPendingRequest can reach just the latest one.
	 */
	public final AtomicReference<Cancellable> currentRequest = new AtomicReference<>();

	public final TransferHandler view;

	public final SessionData appState;

	public LoginManager(TransferHandler v) {
		view = v;
		// Captures the session state once. If SessionManager later replaces dashboardState, this
		// manager still uses the earlier object.
		appState = SessionManager.getInstance().dashboardState;
	}

	/**
	 * Behandelt einen Fehler beim Login, indem die Login Daten mit dem Fehler an die View übergeben werden
	 * @param loginManager Der zugehörige LoginManager
	 * @param request Die zugehörigen LoginRequest Informationen
	 * @param eb ApiError Objekt welches beim Response vom Backend kommt
	 */
	public static void handleAuthError(LoginManager loginManager, LoginRequest request, ApiError eb) {
		int logLevel = LogSettings.level;
		OfflineManager offline = OfflineManager.getInstance();
		if (offline.isOnline()) {
			offline.refreshConnection();
		}

		loginManager.view.send(request.username, request.password, eb);
	}

	/**
	 * Behandelt den Server Response nachdem ein Login Vorgang durchgeführt wurde
	 * @param loginManager Der zugehörige LoginManager
	 * @param authResponseData Das Response Objekt des Login Vorgangs
	 */
	public static void handleLoginResponse(LoginManager loginManager, SessionInfo authResponseData) {
		if (authResponseData.authenticated) {
			int logLevel = LogSettings.level;
			Cancelable request = BackendCommunicator.getConnections(new LogoutCallback(loginManager));
			loginManager.currentRequest.set(request);
		} else {
			int logLevel = LogSettings.level;
			loginManager.view.setListener(new ApiError(AppUtils.getStringResource(Integer.valueOf(R.string.error_authentication_failed))));
		}
	}

	/**
	 * Handled verschiedene Arten von Login Errors
	 * @param loginManager Der zugehörige LoginManager
	 * @param eb Das ApiError Objekt welches während des Login Vorgangs aufgetreten ist
	 * @param request Die zugehörigen Request Informationen
	 * @param step Der Indikator wie fortgeschritten der Authentifizierungsprozess ist
	 * @return {@code true} wenn der Fehler behandelt wurde, {@code false} andernfalls
	 */
	public static boolean handleLoginError(LoginManager loginManager, ApiError eb, LoginRequest request, int step) {
		int ordinal = eb.errorType.ordinal();
		boolean handled = true;
		if (ordinal != 6) {
			if (ordinal != 7) {
				// Ordinals 9 and 13 count as handled even when the activity is gone and no dialog
				// is shown.
				if (ordinal == 9 || ordinal == 13) {
					// Password change required
					eb.getMessageText();
					int logLevel = LogSettings.level;
					FragmentActivity activity = request.activityRef.get();
					if (ApplicationState.isActivityAlive(activity)) {
						final String user;
						// Windows and IFS/ADFS servers get a blank user, matching the empty
						// username that loginWithStoredCredentials sends for them.
						if (request.dashboardServer.isWindowsAuth() || request.dashboardServer.isIfsOrAdfs()) {
							user = "";
						} else {
							user = request.username;
						}

						DashboardSettings fragmentDTO = SessionManager.getInstance().dashboardState.settings;
						fragmentDTO.displayName = user;
						// If the body is not valid JSON, ownerData keeps whatever value it had
						// before.
						String body = eb.body;
						try {
							fragmentDTO.owner = new PasswordPolicy(new JSONObject(body));
						} catch (JSONException e) {
							// Owner data that cannot be parsed is ignored
						}

						PendingItemFragment pending = new PendingItemFragment();
						pending.cancelListener = new ChangePasswordCancelListener(loginManager);

						PasswordChangeFragment passwordChange = new PasswordChangeFragment();
						passwordChange.localOnly = true;
						passwordChange.validityText = eb.getMessageText();
						// Carries the step and the chosen user so the interrupted login can be
						// resumed after the password change.
						passwordChange.listener = new BackendRequestTask(loginManager, request, step, user);
						pending.pendingItem = passwordChange;
						pending.pendingId = "Change password fragment";
						pending.pendingFlag = true;

						FragmentManager fm = activity.getSupportFragmentManager();
						FragmentTransaction fragmentTransaction = fm.beginTransaction();
						fragmentTransaction.setCustomAnimations(R.animator.cui_slide_in_end, R.animator.cui_slide_out_start, R.animator.cui_slide_in_start, R.animator.cui_slide_out_end);
						// Container id 0 attaches the fragment without placing it in a view
						// container.
						fragmentTransaction.add(0, pending, "Change password fragment");
						// commit() only schedules the transaction, and it throws
						// IllegalStateException once the activity state has been saved.
						fragmentTransaction.commit();
					}
					return handled;
				}
				if (ordinal == 16) {
					// ADFS authentication
					eb.getMessageText();
					int logLevel = LogSettings.level;
					// For this type the body carries the redirect URL and details carries the
					// return URL.
					final String redirectUrl = eb.responseUrl;
					final String returnUrl = eb.requestUrl.toString();

					// The authenticator is created once under the class lock. The outer check
					// avoids taking the lock once it is set.
					if (BackendIFSAuthenticator.instance == null) {

						synchronized (BackendIFSAuthenticator.class) {

							if (BackendIFSAuthenticator.instance == null) {

								BackendIFSAuthenticator.instance = new BackendIFSAuthenticator();

							}

						}
					}

					BackendIFSAuthenticator authenticator = BackendIFSAuthenticator.instance;

					final DashboardServer server = request.dashboardServer;
					final String username = request.username;
					final char[] password = request.password;
					final AuthenticationCallback callback = new AuthenticationCallback(loginManager, request, step);

					// Creating the dialog is all that happens here. Its result arrives later
					// through AuthenticationCallback with the same step.
					new BackendIFSAuthenticator.ADFSAuthenticationDialog(ApplicationState.getCurrentStartedRmActivity(), server, username, password, redirectUrl, returnUrl, callback);
					return handled;
				}
			} else {
				boolean promptLoginForOAuth = request.promptLoginForOAuth;
				int logLevel = LogSettings.level;
				if (!promptLoginForOAuth) {
					// retry once
					request.promptLoginForOAuth = true;
					loginManager.performLogin(request);
					return handled;
				}
			}
			handled = false;
		} else {
			// Ordinal 6 is shown as an authentication error and counts as handled.
			eb.getMessageText();
			int logLevel = LogSettings.level;
			loginManager.view.setCallback(eb);
		}
		return handled;
	}

	/**
	 * Führt den Login mit den gespeicherten Zugangsdaten durch
	 * @param loginManager Der zugehörige LoginManager
	 * @param request Hält die Informationen für einen einzuloggenden User
	 * @param autoLogin Wird an den Callback des Login Aufrufs weitergegeben
	 */
	public static void loginWithStoredCredentials(LoginManager loginManager, LoginRequest request, boolean autoLogin) {
		int logLevel = LogSettings.level;
		boolean externalAuth = request.dashboardServer.isWindowsAuth() || request.dashboardServer.isIfsOrAdfs();
		if (externalAuth) {
			PasswordAuthentication authentication = CredentialStore.getInstance().getCredentials(request.dashboardServer.getCredentialKey());
			if (authentication != null) {
				request.username = authentication.getUserName();
				request.password = authentication.getPassword();
			}
		}
		String username = externalAuth ? "" : request.username;
		char[] password = externalAuth ? new char[0] : request.password;
		Cancelable loginRequest = BackendCommunicator.login(request.repositoryId, username, request.username, password, request.password, null, null, new LoginResultCallback(loginManager, autoLogin, request));
		loginManager.currentRequest.set(loginRequest);
	}

	/**
	 * Startet die OAuth Autorisierung, mit dem gespeicherten Refresh Token falls möglich
	 */
	public static void authorizeOAuth(boolean useStoredToken, BaseLoginProvider client, AuthCallback callback) {
		SessionData state = SessionManager.getInstance().dashboardState;
		DashboardServer server = state.currentServer;
		if (useStoredToken) {
			ObservableSession savePasswordState = state.repositoryPreferences;
			if (savePasswordState.saveLastPassword) {
				if (server.getRefreshToken() != null) {
					int logLevel = LogSettings.level;
					client.refresh(state.currentServer.getRefreshToken(), new RetryingCallback(client, callback, true));
					return;
				}
			}
		}
		int logLevel = LogSettings.level;
		RetryingCallback handler = new RetryingCallback(client, callback, false);
		// The redirect handler is registered before authorize starts, so a redirect arriving
		// during authorization finds it.
		ApplicationState.oauthState.redirectHandler = new OAuthRedirectHandler(client);
		client.authorize(handler);
	}

	/**
	 * Führt einen OAuth Login für den angegebenen Server durch
	 * @param server Der Server für den Login
	 * @param callback Callback für das Ergebnis des OAuth Logins
	 */
	public static void loginWithOAuth(DashboardServer server, AuthCallback callback) {
		FragmentActivity activity = ApplicationState.getCurrentStartedRmActivity();
		if (!(activity instanceof BaseActivity)) {
			Float displayScale = AppUtils.densityScale;
			callback.onError(new ApiError(AppUtils.getStringResource(Integer.valueOf(R.string.cui_core_general_unknown_error_general))
					+ "\nCurrent Activity is not BaseActivity when performing OAuth login."));
		} else {
			LoginRequest request = new LoginRequest();
			request.oauthLogin = true;
			request.dashboardServer = server;
			BaseActivity baseActivity = (BaseActivity) activity;
			request.activityRef = new WeakReference<>(baseActivity);
			SessionData state = SessionManager.getInstance().dashboardState;
			if (request.project == null) {
				request.project = state.getCurrentProjectInfo();
			}
			if (request.repositoryId == null) {
				request.repositoryId = state.repositoryId;
			}
			if (request.dashboardServer == null) {
				request.dashboardServer = state.currentServer;
			}
			if (request.activityRef == null) {
				FragmentActivity currentActivity = ApplicationState.getCurrentStartedRmActivity();
				if (currentActivity instanceof BaseActivity) {
					request.activityRef = new WeakReference<>((BaseActivity) currentActivity);
				} else {
					Float displayScale = AppUtils.densityScale;
				}
			}
			// checkCancelled is true here, so an already cancelled sign-in ends in onCancelled.
			processOAuthRequest(true, request, callback);
		}
	}

	/**
	 * Prüft ob mit dem vorhandenen OAuth Zugang fortgefahren werden kann oder ob eine neue Autorisierung nötig ist
	 * @param checkCancelled {@code true} wenn ein abgebrochener Login den Vorgang beenden soll
	 * @param request Die entsprechenden Request Informationen
	 * @param callback Callback für das Ergebnis
	 */
	public static void processOAuthRequest(boolean checkCancelled, LoginRequest request, AuthCallback callback) {
		int logLevel = LogSettings.level;
		DashboardServer server = request.dashboardServer;
		if (checkCancelled && SessionManager.getInstance().dashboardState.signInCancelled) {
			callback.onCancelled();
		} else if (request.oauthLogin && !server.isSessionExpired()) {
			try {
				// setOAuthCookie may throw an IOException without declaring it
				if (false) {
					throw (IOException) null;
				}
				SessionManager.getInstance().cookieManager.setOAuthCookie(new URI(server.getServerUrl().toString()), server.getAccessToken(), server.getTokenType(), false);
				callback.onSuccess(server.getAccessToken(), server.getRefreshToken(), server.getExpiryDate());
			} catch (NumberFormatException | URISyntaxException | IOException e) {
				Exception error = e;
				error.getLocalizedMessage();
				int errorLogLevel = LogSettings.level;
				callback.onError(new ApiError(error));
			}
		} else {
			try {
				if (server.getOAuthUrl() == null) {
					throw new MalformedURLException("Wrong format of OAuth URL");
				}
				AppAuthLoginProvider client = new AppAuthLoginProvider(request);
				// oauthLogin doubles as useStoredToken, so only OAuth logins may try the refresh
				// token.
				authorizeOAuth(request.oauthLogin, client, callback);
			} catch (MalformedURLException e) {
				e.getLocalizedMessage();
				int errorLogLevel = LogSettings.level;
				callback.onError(new ApiError(e));
			}
		}
	}

	/**
	 * Bricht einen etwaigen Login Vorgang ab falls vorhanden
	 * @return {@code true}, falls ein Vorgang abgebrochen werden konnte, {@code false} andernfalls
	 */
	public boolean cancelPendingRequest() {
		// The slot is cleared even when cancel() returns false, so the same request is never
		// cancelled twice.
		Cancellable task = currentRequest.getAndSet(null);
		return task != null && task.cancel();
	}

	/**
	 * Fragt den Server Status für einen Login an
	 * @param request Hält die Informationen für einen einzuloggenden User
	 * @param callback Callback für das Ergebnis
	 * @return Die gestartete Anfrage
	 */
	public final Cancelable authenticate(final LoginRequest request, final TaskCallback<Object> callback) {
		int logLevel = LogSettings.level;
		CredentialStore.getInstance().saveCredentials(request.dashboardServer, request.username, request.password);
		DashboardServer server = request.dashboardServer;
		BackendRequest.RequestOrigin origin = BackendRequest.RequestOrigin.LOGIN;
		TaskCallback statusCallback = new TaskCallback() {

			@Override
			public void onCancelled() {
				callback.onCancelled();
			}

			@Override
			public void onError(ApiError eb) {
				if (!LoginManager.handleLoginError(LoginManager.this, eb, request, -1)) {
					eb.getMessageText();
					int errorLogLevel = LogSettings.level;
					callback.onError(eb);
				}
			}

			@Override
			public void onSuccess(Object data) {
				SessionInfo sessionInfo = (SessionInfo) data;
				AppVersion version = new AppVersion(sessionInfo);
				// The server is unsupported when its version is newer than
				// the app's. Example: app 3.2 with server 3.5 is unsupported, app 3.5 with server
				// 3.2 is fine, app 4.0 with server 3.9 is fine, and app 2.9 with server 3.0 is
				// unsupported.
				boolean unsupported = AppVersion.getInstance().majorVersion < version.majorVersion
						|| AppVersion.getInstance().majorVersion <= version.majorVersion && AppVersion.getInstance().minorVersion < version.minorVersion;
				if (unsupported) {
					int successLogLevel = LogSettings.level;
					LoginManager.this.view.setListener(new ApiError(AppUtils.getStringResource(Integer.valueOf(R.string.login_unsupported_server_version))));
				} else if (!sessionInfo.authenticated) {
					int successLogLevel = LogSettings.level;
					callback.onSuccess(sessionInfo);
				} else {
					int successLogLevel = LogSettings.level;
					LoginManager loginManager = LoginManager.this;
					Cancelable resetRequest = BackendCommunicator.logout(new DelegatingCallback(callback));
					loginManager.currentRequest.set(resetRequest);
				}
			}
		};
		Cancelable statusRequest = server.requestStatus(origin, true, new ServerCallbackWrapper(server, statusCallback), 1);
		((BackendRequest) statusRequest).retryEnabled = false;
		currentRequest.set(statusRequest);
		return statusRequest;
	}

	/**
	 * Führt einen Login durch, entsprechend eines LoginRequests
	 * @param request Informationen zum Login
	 */
	public void login(final LoginRequest request) {
		int logLevel = LogSettings.level;
		final DashboardServer server = request.dashboardServer;
		CredentialStore.getInstance().saveCredentials(server, request.username, request.password);
		BackendRequest.RequestOrigin origin = BackendRequest.RequestOrigin.LOGIN;

		TaskCallback callback = new TaskCallback() {

			@Override
			public void onCancelled() {
				LoginManager.this.notifyCancelled();
			}

			@Override
			public void onSuccess(Object data) {
				SessionInfo sessionInfo = (SessionInfo) data;
				int successLogLevel = LogSettings.level;
				NamedItem[] items = server.state.repositories;
				if (items != null) {
					// Available now, avoid reloading
					LoginManager.this.view.onBatch(items);
				} else {
					LoginManager loginManager = LoginManager.this;
					Cancelable repositoriesRequest = request.dashboardServer.loadRepositories(BackendRequest.RequestOrigin.LOGIN, new RepositoryCallback(loginManager, request));
					loginManager.currentRequest.set(repositoriesRequest);
				}
			}

			@Override
			public void onError(ApiError eb) {
				if (!LoginManager.handleLoginError(LoginManager.this, eb, request, 2)) {
					eb.getMessageText();
					int errorLogLevel = LogSettings.level;
					LoginManager.this.view.setListener(eb);
				}
			}
		};
		Cancelable statusRequest = server.requestStatus(origin, false, new ServerCallbackWrapper(server, callback), 1);
		currentRequest.set(statusRequest);
	}

	/**
	 * The project is set as server authority before the preferences are read, and
	 * ProjectSignInHandler continues from there.
	 */
	public final void openDashboard(final LoginRequest request, boolean restore, boolean restore2) {
		int logLevel = LogSettings.level;
		request.dashboardServer.setAuthority(request.project);

		BaseActivity activity = request.getActivity();
		appState.readSingleApplicationPreferences(new ProjectSignInHandler(this, request, restore, restore2, activity));
	}

	// Reports a login attempt to the analytics
	public final void logLoginEvent(boolean auto, AuthenticationType authType, boolean success) {
		AnalyticsManager tracker = ApplicationState.instance.analyticsTracker;
		Pair[] params = new Pair[3];
		String method = auto ? "automatic" : "manual";
		params[0] = new Pair<>("method", method);
		String authentication;
		// Maps the four authentication types by ordinal. A new AuthenticationType constant needs a
		// case here or logging throws.
		switch (authType.ordinal()) {
		case 0:
			authentication = "basic";
			break;
		case 1:
			authentication = "windows";
			break;
		case 2:
			authentication = "adfs";
			break;
		case 3:
			authentication = "oauth";
			break;
		default:
			throw new UnhandledCaseException(2);
		}
		params[1] = new Pair<>("authentication", authentication);
		String result = success ? "yes" : "no";
		params[2] = new Pair<>("success", result);
		Map map = MapsKt.mapOf(params);
		tracker.track(new AnalyticsEvent("login", map));
	}

	/**
	 * Setzt die View und den Offline Zustand nach einem Login Versuch zurück
	 */
	public final void resetLoginState() {
		int logLevel = LogSettings.level;
		view.flush();

		OfflineManager offline = OfflineManager.getInstance();
		OfflineManager.ConnectionMode nothing = OfflineManager.ConnectionMode.NOTHING;
		OfflineManager.ConnectionState state = offline.state;
		state.active = false;
		if (state.hasPendingSession) {
			state.pendingAction = nothing;
			state.busy = false;
			offline.goOffline();
			offline.state.dismissed = true;
		} else if (state.pendingAction == OfflineManager.ConnectionMode.OFFLINE) {
			state.pendingAction = nothing;
			state.busy = false;
			offline.goOffline();
			if (!AppUtils.isTabletScreen()) {
				offline.handleConnectionLost(0);
			}
		} else {
			offline.applyPendingState();
		}
	}

	/**
	 * Führt einen Login beim Backend entsprechend einer bestimmten {@code LoginRequest} durch
	 * @param request Hält die Informationen für einen einzuloggenden User
	 */
	public void performLogin(LoginRequest request) {
		request.toString();
		int logLevel = LogSettings.level;

		OfflineManager.ConnectionState state = OfflineManager.getInstance().state;
		state.active = true;

		if (request.dashboardServer != null) {
			final LoginStep startStep = new LoginStep(this, request, 0);
			final LoginStep abortStep = new LoginStep(this, request, 1);
			if (view.isReady()) {

				if (request.dashboardServer.isOAuth()) {
					// OAuth
					if (request.dashboardServer.getOAuthUrl() == null) {
						view.reset();
						abortStep.run();
					} else {
						boolean savePassword = false;

						ObservableSession savePasswordState = appState.repositoryPreferences;
						if (savePasswordState != null) {
							savePassword = savePasswordState.saveLastPassword;
						}

						// The stored access token is kept only when preferences are enabled and
						// save-last-password is chosen.
						if (!ApplicationState.instance.appModule.getPasswordSettings().isSavingEnabled() || !savePassword) {
							request.dashboardServer.clearAccessToken();
						}

						// determine whether we can continue logged in or if we need to relogin
						processOAuthRequest(false, request, new DatePickerCallback(this, startStep, abortStep, request));
					}
				} else {
					// Normal
					startStep.run();
				}

			} else {
				view.send(request.username, request.password, null);
			}

		} else {
			view.stop();
		}
	}

	/**
	 * Meldet der View, dass der Login Vorgang abgebrochen wurde
	 */
	public final void notifyCancelled() {
		int logLevel = LogSettings.level;
		view.start();
	}

	/**
	 * Setzt den Login State und aktualisiert den Offline Zustand
	 * @param loggedIn {@code true} nach einem Login, {@code false} wenn offline weitergearbeitet wird
	 */
	public final void setLoggedIn(boolean loggedIn) {
		int logLevel = LogSettings.level;
		final OfflineManager offline = OfflineManager.getInstance();
		if (loggedIn) {
			offline.goOnline();
		} else {
			offline.goOffline();
		}

		ApplicationCollection.INSTANCE.putBoolean("loggedIn", true);

		SessionManager.getInstance().dashboardState.setRefreshPending(true);

		view.setEnabledState(loggedIn);
	}

	/**
	 * Stellt die vorhergehende Session mit dem User wieder her
	 */
	public final void restoreSession() {
		int logLevel = LogSettings.level;
		SessionData state = this.appState;
		if (state.contentConnections == null) {
			ConnectionList list = SettingsStore.getCollection(state.appPreferences.data.rawJson);
			if (list != null) {
				this.appState.setContentConnections(list.getConnections());
			}

			// The widget margin saved with the offline data of this user and project.
			OfflineMetaInfo margins = OfflineStore.getInstance().getMetaInfo(state.appPreferences.getSessionId());
			DashboardSettings settings = this.appState.settings;
			if (margins != null) {
				settings.widgetMarginSize = margins.reportingUserWidgetMarginSize;
			}
		}

		setLoggedIn(false);
		resetLoginState();
	}

	/**
	 * Öffnet das Projekt des Login Requests auf dem Server
	 * @param request Hält die Informationen über den einzuloggenden User
	 * @param login {@code true} wenn die Projektinformationen aus der Antwort übernommen und abgelaufene offline Daten geprüft werden sollen
	 * @param retried {@code true} wenn der Vorgang bereits wiederholt wurde; ein falsches Projekt führt dann zu einem Fehler
	 */
	public final void connectToServer(final LoginRequest request, final boolean login, final boolean retried) {
		int logLevel = LogSettings.level;
		if (request.dashboardServer != null && request.project != null) {
			if (!checkMobileAccess(request)) {
				return;
			}

			TaskCallback callback = new TaskCallback() {

				@Override
				public void onCancelled() {
					LoginManager.this.notifyCancelled();
				}

				@Override
				public void onSuccess(Object data) {
					SessionInfo sessionInfo = (SessionInfo) data;
					String application = sessionInfo.application;
					Project2 project = request.project;
					if (!Objects.equals(application, project == null ? null : project.identifier)) {

						// After one session reset and retry, a project mismatch is shown as an
						// error instead of resetting again.
						if (retried) {
							// Inform the user
							LoginManager.this.view.setListener(new ApiError(Integer.valueOf(request.dashboardServer.isServiceArchitecture() ? R.string.error_cannot_open_application
									: R.string.error_cannot_open_project)));
						} else {
							LoginManager loginManager = LoginManager.this;
							Cancelable resetRequest = BackendCommunicator.logout(new ProjectSessionResetCallback(LoginManager.this, request, login));
							loginManager.currentRequest.set(resetRequest);
						}

					} else {
						int successLogLevel = LogSettings.level;
						if (login) {
							// We logged into the requested project, update project info
							Project2 validateProject = sessionInfo.project;
							if (validateProject != null) {
								request.project = validateProject;
								DashboardServer server = LoginManager.this.appState.currentServer;
								if (server != null) {
									server.customValues.lastProject = validateProject;
									// Updating server, require reloading
									server.state.dirty = true;
								}
							}
						}

						// Verify that mobile access is still allowed
						if (LoginManager.this.checkMobileAccess(request)) {
							if (login) {
								// Check for offline data expiry
								OfflineStore offlineStore = OfflineStore.getInstance();
								AppPreferences preferences = LoginManager.this.appState.appPreferences;
								String serverId = request.dashboardServer.getServerId();
								OfflineStore.DeleteResult delete = offlineStore.purgeOldItems(serverId, request.repositoryId, request.project, preferences);
								// The dialog appears only when items were purged, and its listener
								// continues the login.
								if (delete.deletedCount > 0) {
									DeleteConfirmListener confirmListener = new DeleteConfirmListener(LoginManager.this, sessionInfo);
									LoginManager.this.showOfflineDialog(confirmListener, delete, request.getActivity());
								} else {
									LoginManager.handleLoginResponse(LoginManager.this, sessionInfo);
								}
							} else {
								LoginManager.handleLoginResponse(LoginManager.this, sessionInfo);
							}
						}
					}
				}

				@Override
				public void onError(ApiError data) {
					if (!LoginManager.handleLoginError(LoginManager.this, data, request, 1)) {
						data.getMessageText();
						int errorLogLevel = LogSettings.level;
						if (login) {
							LoginManager.handleAuthError(LoginManager.this, request, data);
						} else {
							LoginManager.this.view.setListener(data);
						}
					}
				}
			};

			Map<String, List<BitmapCallback>> pendingCallbacks = BackendCommunicator.pendingImageCallbacks;
			SessionData state = SessionManager.getInstance().dashboardState;
			String projectId = request.project.identifier;
			String repositoryId = state.repositoryId;
			String loginName = state.currentServer.getUsernameOrEmpty();
			DashboardServer server = state.currentServer;
			String username = server.customValues.userName;
			char[] password = server.getTokenPassword() != null ? server.getTokenPassword() : new char[0];
			char[] serverPassword = state.currentServer.getTokenPassword();
			// The body is built from the session's current server and repository and the requested
			// project.
			URI uri = UrlBuilder.toUri(UrlBuilder.getPath(UrlBuilder.Endpoint.OPEN_PROJECT));
			ParamMap body = new ParamMap();
			body.put("username", loginName);
			body.put("password", BackendCommunicator.encodePassword(password));
			ParamMap scrollbars = new ParamMap();
			scrollbars.put("vertical", 0);
			scrollbars.put("horizontal", 0);
			ParamMap info = new ParamMap();
			info.put("agent", String.format(UrlBuilder.getUserAgentFormat(null), System.getProperty("http.agent")));
			info.put("dpr", AppUtils.getDisplayMetrics2().density);
			// Locale form with a hyphen, e.g. en_US becomes en-US.
			info.put("culture", LocaleList.getDefault().get(0).toString().replace('_', '-'));
			// getRawOffset is in milliseconds, so UTC+1 gives 3600000 / 3600 = 1000.
			info.put("timeshift", Calendar.getInstance().getTimeZone().getRawOffset() / 3600);
			info.put("scrollbars", scrollbars);
			// The repository is omitted when it is null or "CLOUD_REPOSITORY".
			if (repositoryId != null && !"CLOUD_REPOSITORY".equals(repositoryId)) {
				body.put("repository", repositoryId);
			}
			body.put("project", projectId);
			body.put("info", info);
			BackendRequest openRequest = SessionManager.getInstance()
					.createServiceRequest(uri, body.toString(), new LoginCallback(username, serverPassword, repositoryId, callback));
			BackendRequest.RequestOrigin origin = BackendRequest.RequestOrigin.LOGIN;
			openRequest.config.authType = origin;
			openRequest.start();
			currentRequest.set(openRequest);
			return;
		}
		Objects.toString(request.dashboardServer);
		Objects.toString(request.project);
	}

	/**
	 * Bestätigt ob die aktuelle Session mobilen Zugriff erlaubt
	 * @param request Hält alle notwendigen Login Informationen
	 * @return {@code true}, falls mobiler Zugriff erlaubt ist, {@code false} andernfalls
	 */
	public final boolean checkMobileAccess(LoginRequest request) {
		Project2 project = request.project;
		if (project != null && !project.mobileAllowAccess) {

			final String message;
			if (request.dashboardServer.isServiceArchitecture())
				message = AppUtils.getFullAppName(R.string.error_mobile_access_not_allowed_for_application);
			else
				message = AppUtils.getFullAppName(R.string.error_mobile_access_not_allowed_for_project);

			view.setListener(new ApiError(message));
			return false;

		}

		return true;
	}

	/**
	 * Zeigt dem User einen Alert falls die offline Daten nicht mehr gültig sind
	 * oder der offline Modus für das Projekt ausgeschaltet ist.
	 * @param listener Ein Listener für die entsprechende Callback Funktionalität
	 * @param removed Informationen über die gelöschten Daten
	 * @param activity Die aktuelle Activity
	 */
	public final void showOfflineDialog(DialogInterface.OnClickListener listener, OfflineStore.DeleteResult removed, Activity activity) {

		final Project2 project = appState.getCurrentProjectInfo();

		if (project != null && !project.mobileOfflineMode) {

			// Offline mode not allowed, inform user
			final AlertBuilder builder = AlertBuilder.createWithTitleMessage(R.string.offline_switched_off_title, AppUtils.getShortSuiteName(R.string.offline_switched_off_message));
			builder.withCancelableOnTouch(false);
			builder.withButton(R.string.general_ok, listener);
			builder.show();

		} else {

			// Items removed, inform user
			Integer title = R.string.offline_expired_title;
			final AlertBuilder builder = AlertBuilder.createWithTitleMessage(title, String.format(activity.getString(R.string.offline_expired_num_message), Integer.valueOf(removed.deletedCount)));
			builder.withCancelableOnTouch(false);
			builder.withButton(R.string.general_ok, listener);
			builder.show();

		}

	}

	/**
	 * Task to update the offline meta info of all projects of the server
	 */
	public static class OfflineMetaUpdateTask extends AsyncTask<Void, Void, Void> {

		public final WeakReference<LoginManager> loginRef;
		public final LoginRequest request;
		public final SessionInfo authResponseData;

		public OfflineMetaUpdateTask(LoginManager l, LoginRequest r, SessionInfo d) {
			loginRef = new WeakReference<>(l);
			request = r;
			authResponseData = d;
		}

		@Override
		public Void doInBackground(Void... voids) {

			if (loginRef.get() != null) {

				Project2[] projects = authResponseData.projects;

				OfflineStore offlineStore = OfflineStore.getInstance();

				SessionData session = SessionManager.getInstance().dashboardState;

				DashboardServer server = session.currentServer;
				String serverId = server == null ? null : server.getServerId();
				String repositoryId = session.repositoryId;
				String username = session.settings.displayName;

				for (Project2 project : projects) {

					final String collectionId = offlineStore.getOfflineCollectionId(serverId, repositoryId, project.identifier, username);
					if (!project.mobileAllowAccess && OfflineStore.getInstance().hasOfflineContentItems(collectionId)) {

						// Remove local items the project no longer allows: a store of that project's
						// collection, since the session's store is the current project's
						AppPreferences projectStore = new AppPreferences();
						projectStore.data = new AppPreferences.CollectionData();
						projectStore.data.sessionId = collectionId;
						offlineStore.purgeOldItems(serverId, session.repositoryId, project, projectStore);

					}

				}

				OfflineDatabase dataStore = OfflineStore.getInstance();
				String serverId2 = request.dashboardServer.getServerId();
				String repositoryId2 = SessionManager.getInstance().dashboardState.repositoryId;
				Project2[] projects2 = authResponseData.projects;

				// All rows are updated in one transaction under the store's lock. If an update
				// throws, endTransaction rolls back because it was not marked successful. update
				// only changes existing rows and inserts none.
				synchronized (dataStore) {
					dataStore.open();
					dataStore.database.beginTransaction();
					try {
						String[] args = new String[3];
						args[0] = serverId2;
						args[1] = repositoryId2;
						for (Project2 project : projects2) {
							// The args array is reused; only the project id changes per row.
							args[2] = project.identifier;
							ContentValues values = new ContentValues();
							values.put("mobileAccessAllowed", Boolean.valueOf(project.mobileAllowAccess));
							values.put("dataValidityInDays", Integer.valueOf(project.mobileOfflineDataExpiry));
							values.put("allowSavingOfflineViews", Boolean.valueOf(project.mobileOfflineMode));
							dataStore.database.update("OfflineMetaInfo", values,
									"serverId = ? AND repositoryID = ? AND projectID = ?", args);
						}
						dataStore.database.setTransactionSuccessful();
					} finally {
						dataStore.database.endTransaction();
					}
				}
			}

			return null;
		}

		@Override
		public void onPostExecute(Void aVoid) {
			final LoginManager l = loginRef.get();
			if (l != null) {
				if (isCancelled()) {
					l.notifyCancelled();
				} else {
					DashboardServer server = request.dashboardServer;
					// With server info already loaded, the config goes to the view directly.
					// Otherwise the info is fetched first and that request becomes the current
					// one.
					if (server.state.dashboardServerInfoLoaded) {
						l.view.setConfig(authResponseData);
					} else {
						final OfflineMetaInfoCallback callback = new OfflineMetaInfoCallback(this, l);
						final ServerInfoCallback callback2 = new ServerInfoCallback(server, callback);
						Map<String, List<BitmapCallback>> pendingCallbacks = BackendCommunicator.pendingImageCallbacks;
						URI uri = UrlBuilder.toUri(UrlBuilder.getPath(UrlBuilder.Endpoint.INFO));
						final BackendRequest infoRequest = SessionManager.getInstance().createRequest(uri, new JsonCallbackWrapper(callback2));
						BackendRequest.RequestOrigin origin = BackendRequest.RequestOrigin.LOGIN;
						infoRequest.config.authType = origin;
						infoRequest.start();
						l.currentRequest.set(infoRequest);
					}
				}
			}
		}
	}

}
