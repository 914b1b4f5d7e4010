package infor;

import com.branerix.Dashboards.R;
import com.branerix.dashboards.ui_components.setting_item.SpinnerSettingItem;

/**
 * Callback class for handling content language changes.
 */
public class LanguageChangeCallback2 implements Callback<Object> {

    public final PreferencesFragment.SettingOption language; // The selected language option.
    public final int position;  // Position of the selected option in the spinner.
    public final PreferencesFragment owner;

    public LanguageChangeCallback2(PreferencesFragment owner, PreferencesFragment.SettingOption language, int position) {
        this.owner = owner;
        this.language = language;
        this.position = position;
    }

    /**
     * Stores the setting, marks widgets dirty and re-enables the spinner. It also records the
     * index that later failures revert to.
     */
    @Override
    public void onSuccess(Object result) {
        // Update the content language in Session Manager
        SessionManager.getInstance().dashboardState.settings.setContentLanguage(language.option);

        WidgetTransition.getInstance().setDirty(true);

        SpinnerSettingItem<PreferencesFragment.SettingOption> spinnerItem = owner.contentLanguageSpinner;
        if (spinnerItem != null) {
            spinnerItem.setEnabled(true);
        }

        // Set only on success. onError and onCancelled move the spinner back to this index, so it
        // always holds the last accepted choice.
        owner.contentLanguageIndex = position;
        // Display message to the user notifying that the content language has changed
        AlertBuilder.showWithContext(
                null,
                AppUtils.getStringResource(R.string.preferences_content_language_changed),
                AppUtils.getStringResource(R.string.preferences_content_language_changed_effect));
    }

    @Override
    public void onError(ApiError error) {
        // Display message to the user notifying that a problem occurred while changing the content language.
        AlertBuilder.showMessage(
                AppUtils.getStringResource(R.string.preferences_content_language_error),
                error.getDisplayMessage());

        // Restore the previous selection and re-enable the spinner
        if (owner.contentLanguageSpinner != null) {
            // Passes animate=false so the spinner jumps straight back to the previous choice.
            owner.contentLanguageSpinner.spinner.setSelection(owner.contentLanguageIndex, false);
            owner.contentLanguageSpinner.setEnabled(true);
        }
    }

    @Override
    public void onCancelled() {
        // Restore the previous selection and re-enable the spinner
        if (owner.contentLanguageSpinner != null) {
            owner.contentLanguageSpinner.spinner.setSelection(owner.contentLanguageIndex, false);
            owner.contentLanguageSpinner.setEnabled(true);
        }
    }
}
