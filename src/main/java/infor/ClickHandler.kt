/*
 * Routes clicks from several screens through one View.OnClickListener. Each constructor stores a
 * fixed type code with a target object and an argument. onClick switches on that code and casts
 * both values back to the classes that constructor took. The three fields are set once and never
 * change, so a given handler always performs the same action. The clicked view itself is read only
 * by codes 2 and 3, which use its tag.
 */
package infor

import android.view.View
import androidx.navigation.NavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import com.branerix.android.appcore.model.serversettings.AcIServer
import com.branerix.Dashboards.R
import com.branerix.android.commonui.serversettings.CUIServerSettingsMainFragment
import com.branerix.dashboards.dashboard.model.Dashboard

// Click listener shared by several screens; [type] selects which target/argument pair is handled.
class ClickHandler : View.OnClickListener {
    /**
     * Set only by the constructors, to one of 0, 1, 2, 3, 5, 6 or 7; onClick does nothing for any
     * other value.
     */
    @JvmField
    val type: Int
    /**
     * Object the click acts on; its real class depends on type, so onClick casts it back without a
     * check.
     */
    @JvmField
    val target: Any
    /**
     * Value paired with target, cast in onClick to the class the matching case expects.
     */
    @JvmField
    val argument: Any

    /**
     * Code 0 undoes server deletions; each pair holds a deleted server and the index it had in the
     * list.
     */
    public constructor(fragment: CUIServerSettingsMainFragment, deletedServersWithIndices: List<Pair<AcIServer, Int>>) {
        this.type = 0
        this.target = fragment
        this.argument = deletedServersWithIndices
    }

    public constructor(controller: NavController, appBarConfiguration: AppBarConfiguration) {
        type = 1
        target = controller
        argument = appBarConfiguration
    }

    /**
     * Code 2 selects a list item, and callback receives the chosen item.
     */
    public constructor(adapter: ItemListAdapter, callback: ProgressListener<Any?>) {
        this.type = 2
        this.target = adapter
        this.argument = callback
    }

    /**
     * Code 3 reports a plugin dialog button click to the plugin's script.
     */
    public constructor(widget: PluginDialogWidget, params: ActionCallback.ButtonSpec) {
        this.type = 3
        this.target = widget
        this.argument = params
    }

    public constructor(dialog: ContentLinkDialog, link: View) {
        this.type = 5
        this.target = dialog
        this.argument = link
    }

    public constructor(holder: ConnectionsEditorFragment.ConnectionViewHolder, marker: MarkerInterface) {
        this.type = 6
        this.target = holder
        this.argument = marker
    }

    public constructor(fragment: StartScreenFragment2, dashboard: Dashboard) {
        this.type = 7
        this.target = fragment
        this.argument = dashboard
    }

    /**
     * view may be null for cases that ignore it, but codes 2 and 3 dereference it with !!, so a
     * null view throws there.
     */
    public override fun onClick(view: View?) {
        when (type) {
            0 -> {
                val user = target as CUIServerSettingsMainFragment
                val deletedServersWithIndices = argument as List<Pair<AcIServer, Int>>
                // The deleted servers are put back in the order of their indices.
                user.viewModel.undoDeletions(deletedServersWithIndices.sortedBy { it.second })
            }
            1 -> {
                // The up button: opens the drawer on a top-level destination, else navigates up.
                NavigationUI.navigateUp(target as NavController, argument as AppBarConfiguration)
            }

            2 -> {
                val callback = argument as ProgressListener<Any?>
                // The row view must carry its ItemViewHolder as its tag, otherwise the cast fails.
                val holder = view!!.getTag() as ItemListAdapter.ItemViewHolder
                (target as ItemListAdapter).also {
                    it.selectedItem = holder.item
                    // The whole list is redrawn so the old and new selected rows both update
                    // before the callback learns of the selection.
                    it.notifyDataSetChanged()
                    callback.accept2(holder.item)
                }
            }
            5 -> {
                val contentLinkDialog = target as ContentLinkDialog
                val link = argument as View
                val activeDialog = contentLinkDialog.activeDialog
                // The keyboard is hidden only while a dialog is showing. submit is posted to the
                // link view's queue, so it runs after this click handler returns.
                if (activeDialog != null) {
                    AppUtils.hideKeyboard(activeDialog.currentFocus, contentLinkDialog.activity)
                }
                link.post { contentLinkDialog.submit() }
            }
            6 -> {
                val connectionViewHolder = target as ConnectionsEditorFragment.ConnectionViewHolder
                val connectionsEditorFragment = argument as ConnectionsEditorFragment
                // The position is read at click time, so it indexes the current connection list;
                // the same position is passed to DialogClickListener4 for the accept button.
                val position = connectionViewHolder.adapterPosition
                val connection = connectionsEditorFragment.connections[position]
                val builder = AlertBuilder.createWithMessage(
                    connectionsEditorFragment.activity,
                    R.string.content_connection_delete_title,
                    AppUtils.getFormattedString(R.string.content_connection_delete_message, *arrayOf(connection.getName()))
                )
                builder.setPositiveButton(
                    R.string.content_connection_delete_accept,
                    DialogClickListener4(connectionsEditorFragment, position)
                )
                builder.setNegativeButton(R.string.general_cancel, DialogClickListener3.DISMISS_WITH_RESET)
                // Not cancelable, so the dialog closes only through its accept or cancel button.
                builder.setCancelable(false)
                builder.show()
            }
            7 -> {
                val start = argument as Dashboard
                val listener = target as StartScreenFragment2
                // A persistent dashboard is applied at once; any other is first saved, with a
                // DashboardSaveListener built on the fragment receiving the result.
                if (start.persistent) {
                    listener.applySelectedDashboard()
                } else {
                    start.saveDashboard(
                        Dashboard.SaveRequest(
                            1,
                            null,
                            false
                        ),
                        DashboardSaveListener(listener)
                    )
                }
            }
            3 -> {
                val params = argument as ActionCallback.ButtonSpec
                val widget = target as PluginDialogWidget
                // Only enabled buttons notify the script. The clicked view's tag is serialized to
                // JSON and becomes the call's argument; for example, a tag serializing to 3 gives
                // Infor.mobile.buttonClicked(3);.
                if (params.enabled) widget.plugin.evaluateScript(
                    String.format(
                        "Infor.mobile.buttonClicked(%s);",
                        *arrayOf(JsonSerializer2.serialize(view!!.getTag()))
                    )
                )
            }
        }
    }
}
