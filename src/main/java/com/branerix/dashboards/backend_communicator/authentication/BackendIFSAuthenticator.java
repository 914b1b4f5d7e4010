package com.branerix.dashboards.backend_communicator.authentication;

import android.content.Context;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Keep;
import androidx.appcompat.app.AlertDialog;

import com.branerix.Dashboards.R;
import com.branerix.dashboards.ui_components.SubclassedWebView;

import infor.AdfsDialogCancelListener;
import infor.AlertBuilder;
import infor.CredentialStore;
import infor.AnimationEndAction;
import infor.AppUtils;
import infor.AuthenticationType;
import infor.DashboardServer;
import infor.RefreshRunnable;

import java.net.URI;

public class BackendIFSAuthenticator {

	public static BackendIFSAuthenticator instance;

	public interface AuthCallback
	{
	}

	/**
	 * Dialog that shows a login page in a WebView, fills the page's username and password fields
	 * with the given credentials through an injected script, and captures what the user submits
	 * through the INTERFACE bridge.
	 */
	public static class ADFSAuthenticationDialog
	{
		public final WebView webView;

		public final AuthCallback callback;
		public final DashboardServer session;
		public final AlertDialog dialog;
		public final URI loginUri;

		public String username;

		public char[] password;

		public boolean credentialsRetrieved;
		/**
		 * Stays -1 until the injected script reports the index of a password input. While it is
		 * -1, every page load on a login path injects the script again.
		 */
		public int passwordIndex = -1;
		/**
		 * scriptRunning stops injections from overlapping. reinjectPending records a page load
		 * that arrived while a run was in flight, so initializationNotSuccessful can start exactly
		 * one more run.
		 */
		public boolean scriptRunning;
		public boolean reinjectPending;

		/**
		 * Escapes a value so that it can be placed inside a single-quoted JavaScript string literal.
		 */
		private static String escapeForJavaScript(String value)
		{
			if (value == null)
				return "null";
			// The backslash has to be replaced first, or the backslashes added for quotes and line
			// breaks would be doubled. For example, a'b becomes a\'b.
			return value.replace("\\", "\\\\")
					.replace("'", "\\'")
					.replace("\n", "\\n")
					.replace("\r", "\\r");
		}

		public static void injectLoginScript(final ADFSAuthenticationDialog dialog)
		{
			// This is set before evaluating, so a page load that arrives during the 200 ms delay
			// sets reinjectPending instead of starting a second run.
			dialog.scriptRunning = true;
			// After 200 ms the script tries five matching rules for a password input, each looser
			// than the last. The input just before the matched one is filled as the username,
			// which is why the scan starts at index 1. It reports the first match; with no match,
			// or fewer than two inputs, it calls initializationNotSuccessful.
			dialog.webView.evaluateJavascript(""
							+ "setTimeout(function () {"
							+ "const NUMBER_OF_ATTEMPTS = 5;"
							+ "const EXPECTED_NAME = 'password';"
							+ "const EXPECTED_ID = 'okta-signin-password';"
							+ "const UNEXPECTED_ID = 'hidden';"
							+ "function isVisiblePasswordField(attemptNumber, inputElement) {" +
							"if (inputElement.type != 'password') return false;" +
							"switch (attemptNumber) {" +
							"case 0:return inputElement.name.toLowerCase() == EXPECTED_NAME && inputElement.id.toLowerCase() == EXPECTED_ID;" +
							"case 1:return inputElement.id.toLowerCase() == EXPECTED_ID;" +
							"case 2:return inputElement.name.toLowerCase() == EXPECTED_NAME && !inputElement.id.toLowerCase().includes(UNEXPECTED_ID);" +
							"case 3:return !inputElement.id.toLowerCase().includes(UNEXPECTED_ID);" +
							"case 4:return true;" +
							"}return false;}" +
							"if (document.querySelectorAll('input[type=password]').length != 0) {"
							+ "var inputElements = document.getElementsByTagName('input');"
							+ "var numberOfInputFields = inputElements.length;"
							+ "if (numberOfInputFields >= 2) {"
							+ "for (var attemptNumber = 0; attemptNumber < NUMBER_OF_ATTEMPTS; attemptNumber++) {"
							+ "for (var i = 1; i < numberOfInputFields; i++) {"
							+ "if (isVisiblePasswordField(attemptNumber, inputElements[i])) {"
							+ "inputElements[i-1].value = " + '\'' + escapeForJavaScript(dialog.username) + '\'' + ";"
							+ "inputElements[i].value = " + '\'' + escapeForJavaScript(String.valueOf(dialog.password)) + '\'' + ";"
							+ "Backbone && Backbone.$('input').change();"
							+ "INTERFACE.passwordInputIndex(i);"
							+ "return;"
							+ "}"
							+ "}"
							+ "}" +
							"}" +
							"}" +
							"INTERFACE.initializationNotSuccessful();" +
							"}, 200);",
							null);
		}

		/**
		 * Bridge that is exposed to the login page of {@link ADFSAuthenticationDialog#webView} as "INTERFACE".
		 * <p>
		 * The method {@link DialogJavaScriptInterface#retrievedCredentialsFromForm(String, String)}
		 * receives the credentials that the user inserted into the login form and hands them on
		 * together with {@link ADFSAuthenticationDialog#session}.
		 * <p>
		 * The method {@link DialogJavaScriptInterface#passwordInputIndex(int)} receives the
		 * index (i.e. number of the tag within the html document) of the password input tag
		 * found by the injected login script.
		 * <p>
		 * The method {@link DialogJavaScriptInterface#initializationNotSuccessful()} is called when
		 * the attempt to find the password input tag was unsuccessful. If a re-run of the login
		 * script was requested meanwhile, it is started again.
		 */
		@Keep
		public final class DialogJavaScriptInterface
		{
			@JavascriptInterface
			public void retrievedCredentialsFromForm(String username, String password)
			{
				ADFSAuthenticationDialog.this.username = username;
				ADFSAuthenticationDialog.this.password = password.toCharArray();
				ADFSAuthenticationDialog.this.credentialsRetrieved = true;
				// Whatever the user typed replaces the credentials passed in, and is handed on
				// together with the session.
				CredentialStore.getInstance().saveCredentials(session, ADFSAuthenticationDialog.this.username,
						ADFSAuthenticationDialog.this.password);
			}

			@JavascriptInterface
			public void passwordInputIndex(int passwordIndex)
			{
				ADFSAuthenticationDialog.this.passwordIndex = passwordIndex;
				// Clearing both flags ends the injection cycle. With passwordIndex set,
				// onPageFinished no longer injects.
				ADFSAuthenticationDialog.this.reinjectPending = false;
				ADFSAuthenticationDialog.this.scriptRunning = false;
			}

			@JavascriptInterface
			public void initializationNotSuccessful()
			{
				if (reinjectPending)
				{
					reinjectPending = false;
					// The bridge runs off the UI thread; the WebView may only be used on it.
					AppUtils.runOnUiThread(new Runnable()
					{
						@Override
						public void run()
						{
							injectLoginScript(ADFSAuthenticationDialog.this);
						}
					});
				}
				else
				{
					scriptRunning = false;
				}
			}
		}

		public ADFSAuthenticationDialog(Context context,
										final DashboardServer session,
										final String username,
										final char[] password,
										final String initialUrl,
										final String loginUrl,
										final AuthCallback callback)
		{
			// A trailing slash is added and the URI is normalized so the path comparison in
			// onPageFinished matches either form. For example, /adfs/ls and /adfs/ls/ both become
			// /adfs/ls/.
			this.loginUri = URI.create(AppUtils.ensureTrailingSlash(loginUrl)).normalize();
			this.session = session;

			this.callback = callback;
			this.username = username;
			this.password = password;

			webView = new WebView(SubclassedWebView.createDefaultConfigContext(context))
			{
				// Reporting a text editor lets the soft keyboard open for the page's input fields
				// inside the dialog.
				@Override
				public boolean onCheckIsTextEditor()
				{
					return true;
				}
			};

			webView.setWebViewClient(new WebViewClient()
			{
				public static final int INITIAL_STATE = 0;

				@Override
				public void onPageFinished(WebView webView, String url)
				{
					URI uri = URI.create(AppUtils.ensureTrailingSlash(url)).normalize();

					String path = uri.getPath();
					String pathDebugUri = uri.toString();
					// Returning to the login host and path hands off to RefreshRunnable, either
					// before any field was found or after the credentials were captured. The
					// credentials go only into login pages on the host of the initial page.
					if (uri.getHost().equals(loginUri.getHost())
							&& path.equals(loginUri.getPath())
							&& (passwordIndex == -1 || credentialsRetrieved))
					{
						AppUtils.runOnUiThread(new RefreshRunnable(ADFSAuthenticationDialog.this, url, webView));
					}
					else if (path.contains("login") && uri.getHost().equalsIgnoreCase(URI.create(initialUrl).getHost()))
					{
						if (passwordIndex == -1)
						{
							if (scriptRunning) reinjectPending = true;
							else injectLoginScript(ADFSAuthenticationDialog.this);
						}
					}
				}

				@Override
				public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request)
				{
					String method = request.getMethod();
					// Once a field has been found, any POST is treated as the form submission.
					// WebView calls this method off the UI thread, hence runOnUiThread. Returning
					// null lets the request load normally.
					if (passwordIndex != -1 && "POST".equals(request.getMethod()))
					{
						AppUtils.runOnUiThread(new AnimationEndAction(ADFSAuthenticationDialog.this));
					}
					return null;
				}
			});
			SubclassedWebView.configureWebSettings(webView);

			// The name must match the INTERFACE calls made by the injected script.
			webView.addJavascriptInterface(new DialogJavaScriptInterface(), "INTERFACE");
			webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

			final AlertBuilder builder = AlertBuilder.createWithContext(context);
			String title = AppUtils.getStringResource(R.string.login_authentication_required);
			androidx.appcompat.app.AlertDialog.Builder params = builder;
			params.setTitle(title);
			params.setView(webView);
			builder.withCancelListener(new AdfsDialogCancelListener(this));
			this.dialog = builder.create();

			Window window = dialog.getWindow();
			if (window != null)
				window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

			// Loading starts only after the client and bridge are attached, so the first page
			// already sees both.
			webView.loadUrl(initialUrl);
			session.setAuthType(AuthenticationType.IFSorADFS);
			this.dialog.show();
		}
	}

}
