/*
 * When a different content language is picked in the preferences spinner, this listener disables
 * the spinner. It then builds a SET_CONTENT_LANGUAGE URL carrying the chosen option's code and
 * executes a SessionManager request. A LanguageChangeCallback2 gets the fragment, the chosen
 * option and its position.
 */
package infor;

import android.view.View;
import android.widget.AdapterView;

import com.branerix.dashboards.backend_communicator.BackendCommunicator;
import com.branerix.dashboards.backend_communicator.UrlBuilder;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;
import java.util.Map;

public class LanguageSelectListener implements AdapterView.OnItemSelectedListener {
    public final LanguageListCallback owner;

    public LanguageSelectListener(LanguageListCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Don't send an update request if the current language was selected again
        PreferencesFragment fragment = this.owner.fragment;
        // contentLanguageIndex is the position currently applied. Only a different position
        // triggers a request.
        if (position != fragment.contentLanguageIndex) {
            // The spinner stays disabled here. Nothing in this method turns it back on.
            fragment.contentLanguageSpinner.setEnabled(false);

            PreferencesFragment settingsFragment = this.owner.fragment;
            PreferencesFragment.SettingOption authServer = settingsFragment
                    .contentLanguageSpinner.adapter.getItem(position);
            // The option's code is the only path parameter passed to the URL builder.
            String authServerUrl = authServer.option.code;
            LanguageChangeCallback2 callback
                    = new LanguageChangeCallback2(settingsFragment, authServer, position);
            SessionManager sessionManager = SessionManager.getInstance();
            UrlBuilder.Endpoint endpoint = UrlBuilder.Endpoint.SET_CONTENT_LANGUAGE;
            String[] params = {authServerUrl};
            URI uri = null;
            try {
                // A MalformedURLException or URISyntaxException is swallowed, leaving uri null,
                // and that null is still passed to createRequest.
                uri = UrlBuilder.buildUrl(endpoint, null, false, true, null, null, params);
            } catch (MalformedURLException | URISyntaxException e) {
            }
            sessionManager.createRequest(uri, callback).execute();
        }
    }

    /**
     * Intentionally empty: clearing the selection sends nothing.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
