package infor

import android.view.View
import androidx.lifecycle.Observer
import androidx.navigation.NavDirections
import androidx.navigation.fragment.NavHostFragment
import com.branerix.android.commonui.serversettings.CUIServerSettingsMainFragment
import com.google.android.material.snackbar.Snackbar

/**
 * Observer of the server list screen; kind selects what it reacts to: 0 a snackbar message, 1 the
 * edit (selection) mode, 2 whether there are servers, 3 the add button's visibility, 4 a content
 * link that was set, 5 a navigation request.
 */
class MainFragmentObserver(private val fragment: CUIServerSettingsMainFragment, private val kind: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> (value as Event<*>?)?.getContentIfNotHandled()?.let {
                fragment.showSnackbar(fragment.makeSnackbar(it as Int, Snackbar.LENGTH_LONG))
            }
            1 -> {
                val editMode = value == true
                fragment.viewModel.selectionModeActive.value = editMode
                if (editMode && fragment.actionMode == null) {
                    // Edit mode is the action mode in which servers are selected, shared and deleted.
                    val callback = CUIServerSelectionActionCallback(fragment)
                    fragment.actionModeCallback = callback
                    fragment.actionMode = fragment.requireActivity().startActionMode(callback)
                } else if (!editMode) {
                    fragment.actionMode?.finish()
                }
            }
            2 -> fragment.optionsMenu?.findItem(R.id.edit_mode)?.isVisible = value == true
            3 -> fragment._binding?.fab?.visibility = if (value == View.GONE) View.GONE else View.VISIBLE
            4 -> (value as Event<*>?)?.getContentIfNotHandled()?.let {
                // A content link was set: continue with the selected server.
                if (it == true) fragment.getMainActivity().refresh()
            }
            else -> (value as Event<*>?)?.getContentIfNotHandled()?.let {
                NavHostFragment.findNavController(fragment).navigate(it as NavDirections)
            }
        }
    }
}
