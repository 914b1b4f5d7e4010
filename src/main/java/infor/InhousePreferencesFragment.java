/*
 * Preference screen whose entries all come from the inhouse_preferences XML resource.
 */
package infor;

import android.os.Bundle;

import androidx.preference.PreferenceFragmentCompat;

public final class InhousePreferencesFragment extends PreferenceFragmentCompat {
    @Override
    public void onCreatePreferences(Bundle bundle, String rootKey) {
        addPreferencesFromResource(com.branerix.Dashboards.R.xml.inhouse_preferences);
    }
}
