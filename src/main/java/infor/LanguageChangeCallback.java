/*
 * Receives the outcome of a request to change the UI language from the preferences screen. On
 * success it stores the language in the session settings, marks widgets for refresh, switches the
 * app resources to the new locale and recreates the current activity. On cancel or error it puts
 * the spinner back to the last accepted index and re-enables it; an error also shows the API
 * message.
 */
package infor;

import android.content.res.Configuration;

import com.branerix.Dashboards.R;
import com.branerix.dashboards.application_state.ApplicationState;
import com.branerix.dashboards.ui_components.setting_item.SpinnerSettingItem;

public class LanguageChangeCallback implements Callback<Object> {
    public final PreferencesFragment owner;
    public final PreferencesFragment.LanguageOption language;
    public final int position;

    public LanguageChangeCallback(PreferencesFragment preferencesFragment, PreferencesFragment.LanguageOption languageOption, int position) {
        this.owner = preferencesFragment;
        this.language = languageOption;
        this.position = position;
    }

    @Override
    public void onCancelled() {
        SpinnerSettingItem uiLanguageSpinner = this.owner.uiLanguageSpinner;
        if (uiLanguageSpinner != null) {
            // uiLanguageIndex still holds the last accepted position, since only onSuccess updates
            // it; false sets the selection without animation.
            uiLanguageSpinner.spinner.setSelection(this.owner.uiLanguageIndex, false);
            uiLanguageSpinner.setEnabled(true);
        }
    }

    @Override
    public void onSuccess(Object obj) {
        // The display name is the language named in its own locale.
        SessionManager.getInstance().dashboardState.settings.uiLanguage = new com.branerix.dashboards.server_status.Language(this.language.code, this.language.locale.getDisplayLanguage(language.locale), 1);
        WidgetTransition.getInstance().setRefreshNeeded(true);
        SpinnerSettingItem uiLanguageSpinner = this.owner.uiLanguageSpinner;
        if (uiLanguageSpinner != null) {
            uiLanguageSpinner.setEnabled(true);
        }
        // The locale is changed on the shared resources before the activity is recreated, so the
        // new activity loads strings in the new language.
        Configuration configuration2 = ApplicationState.instance.getResources().getConfiguration();
        configuration2.setLocale(language.locale);
        ApplicationState.instance.getResources().updateConfiguration(configuration2, ApplicationState.instance.getResources().getDisplayMetrics());
        // Updated after the switch, so a later cancel or error restores this position.
        this.owner.uiLanguageIndex = this.position;
        ApplicationState.getCurrentStartedRmActivity().recreate();
    }

    @Override
    public void onError(ApiError apiError) {
        SpinnerSettingItem uiLanguageSpinner = this.owner.uiLanguageSpinner;
        if (uiLanguageSpinner != null) {
            uiLanguageSpinner.spinner.setSelection(this.owner.uiLanguageIndex, false);
            uiLanguageSpinner.setEnabled(true);
        }
        AlertBuilder.showMessage(AppUtils.getStringResource(R.string.preferences_ui_language_error), apiError.getMessageText());
    }
}
