package infor;

import android.view.View;
import android.widget.AdapterView;

/**
 * Sends a UI-language change to the backend when a different language is picked in the
 * preferences spinner.
 */
public class UiLanguageSelectionListener implements AdapterView.OnItemSelectedListener {
    public final PreferencesFragment fragment;

    public UiLanguageSelectionListener(PreferencesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Picking the current language again sends nothing.
        if (position != fragment.uiLanguageIndex) {
            // No further choice until LanguageChangeCallback has the answer.
            fragment.uiLanguageSpinner.setEnabled(false);
            PreferencesFragment.setUiLanguage(fragment, position);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
