package infor

import com.branerix.android.commonui.serversettings.CUIServerSettingsMainFragment

/**
 * Updates the title and actions of the selection mode when the selected servers change.
 */
class SelectionChangeObserver(
    private val fragment: CUIServerSettingsMainFragment,
    private val adapter: ServerListAdapter
) : SelectionTracker.SelectionListener {

    override fun onSelectionChanged() {
        val mode = fragment.actionMode ?: return
        val callback = fragment.actionModeCallback ?: return
        fragment.updateSelectionState(adapter.selectionManager, mode, callback)
    }

    override fun onSelectionReset() = onSelectionChanged()
}
