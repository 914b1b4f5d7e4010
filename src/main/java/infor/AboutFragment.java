package infor;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.branerix.Dashboards.R;
import com.branerix.dashboards.application_state.ApplicationState;

import java.util.Calendar;

public class AboutFragment extends BaseFragment {

	public static final int DEFAULT_INDEX = 0;

	@Override
	public String getTitle(Context ctx) {
		return ctx.getString(R.string.about);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.about_activity, container, false);

		TextView aboutVersionText = (TextView) view.findViewById(R.id.about_version_textView);
		Button aboutProductPageButton = (Button) view.findViewById(R.id.about_user_manual_button);
		TextView aboutSuiteConnectedToText = (TextView) view.findViewById(R.id.about_connectedTo_textView);
		TextView aboutSuiteServerUrl = (TextView) view.findViewById(R.id.about_server_url);
		TextView aboutServerVersionText = (TextView) view.findViewById(R.id.about_server_version);
		TextView aboutSuiteServerText = (TextView) view.findViewById(R.id.about_server_textView);
		TextView aboutCopyrightText = (TextView) view.findViewById(R.id.about_copyright_textView);
		// The year is read from Calendar each time the view is created and formatted into
		// about_copyright, so the text follows the device clock.
		aboutCopyrightText.setText(requireContext().getString(R.string.about_copyright, Calendar.getInstance().get(Calendar.YEAR)));

		Button licenseButton = (Button) view.findViewById(R.id.oss_licenses_button);

		// Only these four views are checked; if one is missing, the AssertionError fails at once
		// rather than with a later NullPointerException.
		if (aboutVersionText == null || aboutProductPageButton == null || aboutSuiteConnectedToText == null || aboutSuiteServerText == null) {
			throw new AssertionError("All views should exist in the layout");
		}

		// Replaces the literal token "@fullSuiteName" in the layout's text with suite_full_name;
		// replaceAll treats the token as a regex, which matches literally because it has no
		// special characters.
		aboutSuiteServerText.setText(aboutSuiteServerText.getText().toString().replaceAll("@fullSuiteName", AppUtils.getStringResource(R.string.suite_full_name)));

		// The second argument selects the listener's action; the licenses button below passes 1.
		aboutProductPageButton.setOnClickListener(new AboutClickListener(this, 0));
		Object[] versionArgs = new Object[1];
		versionArgs[0] = "2021.11.00 (12.0.15 (20))";
		aboutVersionText.setText(getString(R.string.about_application_version, versionArgs));

		SessionManager sessionManager = SessionManager.getInstance();
		SessionData sessionData = sessionManager.dashboardState;
		DashboardServer currentServer = sessionData.currentServer;

		if (currentServer != null) {
			aboutSuiteConnectedToText.setText(currentServer.serverConfig.serverName);
			aboutSuiteServerUrl.setText(currentServer.serverConfig.serverUrl);

			Drawable serverUrlTextDrawable = null;
			// Only MDM servers get an icon; mutate() gives this drawable its own state, so the
			// tint does not change other users of the same resource.
			if (currentServer.serverConfig.mdmServer) {
				int color = aboutSuiteServerUrl.getCurrentTextColor();

				serverUrlTextDrawable = AppUtils.getDrawableRes(R.drawable.ic_mdm_indication_lunchbox_24dp);
				if (serverUrlTextDrawable != null) {
					serverUrlTextDrawable = serverUrlTextDrawable.mutate();
					serverUrlTextDrawable.setTint(color);
				}
			}
			// Runs for every server, so for non-MDM servers a null start drawable clears any icon.
			aboutSuiteServerUrl.setCompoundDrawablesRelativeWithIntrinsicBounds(serverUrlTextDrawable, null/*top*/, null/*end*/, null/*bottom*/);

			// A majorVersion of 0 or less hides the version line; e.g. majorVersion 12 shows the
			// about_connected_to_server text with getVersionName().
			Boolean showFullDashboardVersion = currentServer.state.dashboardServerInfo.version.majorVersion > 0;
			if (showFullDashboardVersion) {
				aboutServerVersionText.setText(String.format(AppUtils.getStringResource(R.string.about_connected_to_server), currentServer.state.dashboardServerInfo.version.getVersionName()));
				aboutServerVersionText.setVisibility(View.VISIBLE);
			} else {
				aboutServerVersionText.setVisibility(View.GONE);
			}

			// For OAuth servers the suite server text is hidden, while the name and URL stay
			// visible.
			if (currentServer.isOAuth()) {
				aboutSuiteServerText.setVisibility(View.GONE);
			} else {
				aboutSuiteServerText.setVisibility(View.VISIBLE);
			}

			// The licenses button stays visible with a click action only when a refresh is pending
			// and the server supports feature 22; in every other case it is removed from the
			// layout.
			if (sessionData.isRefreshPending() && currentServer.supportsFeature(22)) {
				licenseButton.setOnClickListener(new AboutClickListener(this, 1));
			} else {
				licenseButton.setVisibility(View.GONE);
			}

		} else {
			aboutSuiteConnectedToText.setVisibility(View.GONE);
			aboutSuiteServerUrl.setVisibility(View.GONE);
			aboutSuiteServerText.setVisibility(View.GONE);
			licenseButton.setVisibility(View.GONE);
			// The version text view is reused for the "connected to no server" message and is
			// forced visible.
			aboutServerVersionText.setText(R.string.about_connected_to_no_server);
			aboutServerVersionText.setVisibility(View.VISIBLE);
		}

		return view;
	}
}
