/*
 * Fills the preferences fragment's content-language spinner once the language list arrives: each
 * language is wrapped in a SettingOption, the adapter contents are replaced, the session's active
 * language is selected and its index recorded, and a selection listener is attached last. Errors
 * disable the spinner and show a message; cancellation does nothing.
 */
package infor;

import com.branerix.Dashboards.R;
import com.branerix.dashboards.server_status.Language;
import com.branerix.dashboards.ui_components.setting_item.SpinnerSettingItem;

import java.util.Arrays;

/**
 * Callback invoked when the content language list is available. Fills the contentLanguageSpinner with the languages and selects the current language.
 */
public class LanguageListCallback implements TaskCallback<Language[]> {

    /**
     * Fragment whose contentLanguageSpinner and contentLanguageIndex this callback updates.
     */
    public final PreferencesFragment fragment;

    public LanguageListCallback(PreferencesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancelled() {}

    @Override
    public void onError(ApiError error) {
        fragment.contentLanguageSpinner.setEnabled(false);
        AlertBuilder.showMessage(AppUtils.getStringResource(R.string.preferences_content_language_loading_error), error.getDisplayMessage());
	}

    @Override
    public void onSuccess(Language[] result) {
        Language[] languages = result;
        SpinnerSettingItem spinnerSettingItem = fragment.contentLanguageSpinner;
        // Options keep the order of the server result, so spinner position i holds languages[i].
        PreferencesFragment.SettingOption[] elements = new PreferencesFragment.SettingOption[languages.length];
        for (int i = 0; i < languages.length; i++) {
            elements[i] = new PreferencesFragment.SettingOption(languages[i]);
        }
        spinnerSettingItem.adapter.clear();
        spinnerSettingItem.adapter.addAll(Arrays.asList(elements));
        spinnerSettingItem.adapter.notifyDataSetChanged();

        com.branerix.dashboards.server_status.Language activeLanguage = SessionManager.getInstance().dashboardState.settings.contentLanguage;
        // With no active language, or no code match, no item is selected here and
        // contentLanguageIndex keeps its previous value.
        String activeContentLanguage = activeLanguage == null ? null : activeLanguage.code;

        for (int i = 0; i < languages.length; i++) {
            if (languages[i].code.equals(activeContentLanguage)) {
                fragment.contentLanguageSpinner.spinner.setSelection(i, false);
                fragment.contentLanguageIndex = i;
                break;
            }
        }

        // Attached after the preselection, as the final step.
        fragment.contentLanguageSpinner.setOnItemSelectedListener(new LanguageSelectListener(this));
    }
}
