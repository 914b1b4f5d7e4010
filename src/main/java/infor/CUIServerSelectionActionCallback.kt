package infor

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem

/**
 * The action mode of the server list in which servers are selected to be shared or deleted.
 */
class CUIServerSelectionActionCallback(private val listener: CUIServerSelectionListener) : ActionMode.Callback {

    /** What the user does in the selection mode. */
    interface CUIServerSelectionListener {
        fun onSelectionEnded()
        fun onSelectionCleared()
        fun onSelectAll()
        fun onDelete()
        fun onShare()
        fun onActionModeCreated(mode: ActionMode, menu: Menu)
    }

    var deleteEnabled = false
    var shareEnabled = false

    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
        mode.menuInflater.inflate(R.menu.cui_server_list_action_menu, menu)
        listener.onActionModeCreated(mode, menu)
        return true
    }

    override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
        menu.findItem(R.id.delete)?.isEnabled = deleteEnabled
        menu.findItem(R.id.share)?.isEnabled = shareEnabled
        return true
    }

    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.select_all -> listener.onSelectAll()
            R.id.share -> {
                listener.onShare()
                mode.finish()
            }
            R.id.delete -> {
                listener.onDelete()
                mode.finish()
            }
            else -> return false
        }
        return true
    }

    override fun onDestroyActionMode(mode: ActionMode) {
        listener.onSelectionCleared()
    }
}
