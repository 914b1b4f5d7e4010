/*
 * Builds the debug settings screen from the debug_preferences XML resource and shows
 * NumberPickerPreference entries in a custom NumberPickerPreferenceDialog.
 */
package infor;

import android.os.Bundle;

import androidx.preference.Preference;

import com.branerix.dashboards.preferences.NumberPickerPreference;

public class DebugPreferencesFragment extends androidx.preference.PreferenceFragmentCompat {
	@Override
	public void onCreatePreferences(Bundle bundle, String str) {
		addPreferencesFromResource(com.branerix.Dashboards.R.xml.debug_preferences);
	}

	@Override
	public void onDisplayPreferenceDialog(Preference preference) {
		if (preference instanceof NumberPickerPreference) {
			NumberPickerPreference numberPickerPreference = (NumberPickerPreference) preference;
			NumberPickerPreferenceDialog numberPickerPreferenceDialog = new NumberPickerPreferenceDialog();
			Bundle bundle = new Bundle(1);
			// The dialog finds its preference again by this key, and the target fragment links it
			// back to this screen.
			bundle.putString("key", numberPickerPreference.getKey());
			numberPickerPreferenceDialog.setArguments(bundle);
			numberPickerPreferenceDialog.setTargetFragment(this, 0);
			numberPickerPreferenceDialog.show(getParentFragmentManager(), NumberPickerPreferenceDialog.class.getName());
			// Returning here keeps the superclass from also handling a preference type it does not
			// know.
			return;
		}
		super.onDisplayPreferenceDialog(preference);
	}
}
