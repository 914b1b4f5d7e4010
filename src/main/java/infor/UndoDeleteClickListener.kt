package infor

import android.view.View
import com.branerix.android.appcore.model.serversettings.AcIServer
import com.branerix.android.commonui.serversettings.CUIServerSettingsMainFragment

/**
 * Undo of the snackbar shown after a server was deleted: the server is put back at its position.
 */
class UndoDeleteClickListener(
    private val fragment: CUIServerSettingsMainFragment,
    private val server: AcIServer,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.viewModel.undoDeletion(server, position)
    }
}

/**
 * Undo of the snackbar shown after several servers were deleted: each goes back to its position.
 */
class UndoMultipleDeleteClickListener(
    private val fragment: CUIServerSettingsMainFragment,
    private val servers: List<Pair<AcIServer, Int>>
) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.viewModel.undoDeletions(servers)
    }
}
