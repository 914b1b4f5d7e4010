package infor

import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import com.branerix.android.commonui.serversettings.CUIServerSettingsDetailFragment

/**
 * Observer of the server detail screen; kind 0 shows a one-time message, kind 1 follows the save
 * state: the save item is enabled only while idle, and a saved server closes the screen.
 */
class SettingsStateObserver(private val fragment: CUIServerSettingsDetailFragment, private val kind: Int) : Observer<Event<*>?> {
    override fun onChanged(value: Event<*>?) {
        if (kind == 0) {
            (value?.getContentIfNotHandled() as String?)?.let {
                Toast.makeText(fragment.requireContext(), it, Toast.LENGTH_LONG).show()
            }
            return
        }
        fragment.requireActivity().invalidateOptionsMenu()
        if (value?.peekContent() == ServerSettingsViewModel.SaveState.SAVED && value.getContentIfNotHandled() != null) {
            NavHostFragment.findNavController(fragment).navigateUp()
        }
    }
}
