/*
 * Wraps the app's private global SharedPreferences file: it reads settings, republishes the secure
 * display flag through preferenceChanges and raises the stored data version to 1. The constructor
 * first replays every stored key on the main thread, then registers the listener. Later changes
 * come through onPreferenceChanged, where a null key replays all keys again.
 */
package infor

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import com.branerix.Dashboards.R
import com.branerix.dashboards.application_state.ApplicationState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class GlobalSharedPreferences(context: Context) {

    private class PreferenceListener(private val globalSharedPreferences: GlobalSharedPreferences) : SharedPreferences.OnSharedPreferenceChangeListener {
        override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
            globalSharedPreferences.onPreferenceChanged(sharedPreferences, key)
        }
    }

    val preferences: SharedPreferences =
        context.getSharedPreferences(context.getString(R.string.global_preferences_key), Context.MODE_PRIVATE)
    val appState: ApplicationState = context.applicationContext as ApplicationState
    /**
     * Takes the secure display boolean each time that key is loaded or changed; other keys post
     * nothing.
     */
    val preferenceChanges = MutableLiveData<Boolean>()

    // SharedPreferences only keeps a weak reference to registered listeners
    private val preferenceListener = PreferenceListener(this)

    fun loadAllPreferences() {
        // The replay is posted to the main thread because LiveData.setValue must be called there.
        GlobalScope.launch(Dispatchers.Main) {
            for (key in preferences.all.keys) {
                onPreferenceChanged(preferences, key)
            }
        }
    }

    fun isSecureDisplayEnabled(): Boolean {
        return preferences.getBoolean(appState.getString(R.string.global_pref_secure_display), false)
    }

    /** Server URLs must use HTTPS, unless this setting allows plain HTTP (the default). */
    fun isHttpsRequired(): Boolean {
        return preferences.getBoolean("Require HTTPS", false)
    }

    /** Silent logon and saved passwords need the app to be protected by a PIN. */
    fun isSilentLogonEnabled(): Boolean = ApplicationCollection.INSTANCE.getPasscode() != null

    fun isSavingEnabled(): Boolean = isSilentLogonEnabled()

    fun onPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
        if (key == appState.getString(R.string.global_pref_secure_display)) {
            preferenceChanges.setValue(sharedPreferences.getBoolean(key, false))
        } else if (key == null) {
            loadAllPreferences()
        }
    }

    init {
        loadAllPreferences()
        preferences.registerOnSharedPreferenceChangeListener(preferenceListener)
        // A missing version reads as 0, which skips the migration step. Any value below 1 is then
        // written back as 1.
        val dataVersion = preferences.getInt("Data version", 0)
        if (dataVersion < 1) {
            if (dataVersion != 0) {
                // Runs the migration of every stored data version older than the current one
                val migrations = arrayOf<DataMigration>()
                for (version in dataVersion..-1) {
                    migrations[version].migrate()
                }
            }
            preferences.edit().putInt("Data version", 1).apply()
        }
    }
}
