/*
 * Shows a large content list whose nodes are enabled only when their content type is available
 * offline or the user is logged in. Login state is read on each applyNodes and is also observed
 * through the application's LiveData. For favorites, an edit bar is inflated on the first
 * setEnabled call, and drag handles let the user reorder rows. Each move is applied to the adapter
 * list right away, and the overall move is stored through moveFavorite when the drag ends.
 * Thumbnail-saved broadcasts, received only between onResume and onPause, refresh the matching
 * row.
 */
package infor

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.branerix.Dashboards.R
import com.branerix.android.commonui.core.uicomponents.CUIInforCheckBox
import com.branerix.dashboards.application_state.ApplicationState
import com.branerix.dashboards.content.browser.node.ContentBrowserNode

class ContentBrowserFragment6 : ContentBrowserLargeList(), Toggleable, CellViewHolder.OnItemActionListener {

    /**
     * Stays null until setEnabled inflates the edit bar. It is cleared in onCreateView.
     */
    private var editDeleteContainer: ViewGroup? = null
    private var editDeleteIcon: View? = null
    /**
     * Set only when the root is a favorites connection; otherwise onItemAction does nothing.
     */
    private var itemTouchHelper: ItemTouchHelper? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Clearing this makes the next setEnabled inflate the edit bar for the new view instead of
        // reusing the bar from an earlier view.
        editDeleteContainer = null
        return view
    }

    @Suppress("UNCHECKED_CAST")
    override fun createAdapterFactory() =
        LargeListSourceFactory(this, this) as RecyclerAdapterHolder<out MenuAdapter<ContentBrowserNode,
                ContentConnection2, ContentBrowserNodeState, ContentBrowserNodeState>>

    // region Implementation of Toggleable
    override fun isEnabled() = rootNode?.connectionType == TransitionType.Favorites

    override fun createEditController() = this

    /**
     * The first call inflates the bar, wires the icon and the select-all checkbox, and sets the
     * icon's initial enabled state. Later calls only show or hide the bar. editBarStub must be
     * non-null on the first call or the cast fails.
     */
    override fun setEnabled(enabled: Boolean) {
        if (editDeleteContainer == null) {
            val container = editBarStub?.inflate() as ViewGroup
            editDeleteContainer = container
            val icon = container.findViewById<View>(R.id.cb_edit_delete_icon)!!
            editDeleteIcon = icon
            icon.setOnClickListener(DispatchingClickListener(this))
            icon.visibility = View.VISIBLE
            (container.findViewById<View>(R.id.select_all_checkbox) as CUIInforCheckBox).apply {
                setSelectAllCheckBox(checkBox)
                checkBox.setOnCheckedChangeListener(CheckedChangeHandler(this@ContentBrowserFragment6))
                visibility = View.VISIBLE
            }
            updateEditDeleteEnabled()
        }
        editDeleteContainer?.visibility = if(enabled) View.VISIBLE else View.GONE
    }

    override fun createRefreshListener(): SwipeRefreshLayout.OnRefreshListener? = null
    // endregion

    // region Model refresh flow.
    override fun applyNodes(nodes: List<ContentBrowserNode>, command: ListMode, step2Required: Boolean) {
        // A null LiveData or null value counts as logged out. The application context must be an
        // ApplicationState.
        val isLoggedIn = (context?.applicationContext as ApplicationState).getLoginStateLiveData()?.value ?: false
        // Enabled flags are updated before the nodes are handed to the base class.
        updateNodeEnabledStates(nodes, isLoggedIn)
        super.applyNodes(nodes, command, step2Required)
    }

    /**
     * Refresh here only updates the edit icon's enabled state.
     */
    override fun refresh() {
        updateEditDeleteEnabled()
    }
    // endregion

    // region Handling the thumbnail saved broadcast and monitoring login state changes
    private val thumbnailSavedReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            // A missing intent or another action is ignored. A position of -1 means the item is
            // not in the list, so no row is refreshed.
            if (intent != null && intent.action == "Content thumbnail saved") {
                val id = intent.getSerializableExtra("Content thumbnail ID extra") as UniqueItemIdentifier
                val position = getPositionForId(id)
                if(position != -1)
                    adapter.notifyItemChanged(position)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Registered here and removed in onPause, so rows update only while the fragment is
        // resumed.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(thumbnailSavedReceiver, IntentFilter("Content thumbnail saved"))
    }

    override fun onPause() {
        super.onPause()
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(thumbnailSavedReceiver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (context?.applicationContext as ApplicationState).getLoginStateLiveData().observe(viewLifecycleOwner, ObserverDispatcher(this))

        (rootNode as ContentConnection2).connectionType?.let {
            // Recents and favorites get their own empty-list text; other types keep the existing
            // text.
            val textFragment: Int? = when(it) {
                TransitionType.Recents -> R.string.content_browser_empty_recents
                TransitionType.Favorites -> R.string.content_browser_empty_favorites
                else -> null
            }
            textFragment?.let { fragmentId -> emptyText?.setText(fragmentId) }
            // Only up and down drags are allowed; swipe directions are 0.
            if(isEnabled()) {
                ItemTouchHelper(object :
                    ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {
                    // fromPosition is where the drag first moved from, and toPosition is the
                    // latest target seen in onMove.
                    var fromPosition: Int? = null
                    var toPosition: Int? = null
                    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
                        super.clearView(recyclerView, viewHolder)
                        // Runs only if onMove ran during this drag. For example, moves 2→1 and
                        // then 1→0 give moveFavorite(2, 0).
                        fromPosition?.let { from ->
                            session.appPreferences.moveFavorite(from, viewHolder.adapterPosition.run {
                                // When the adapter position is -1, the last target seen in onMove is used
                                // instead. If there is none, -1 is passed.
                                if(this == -1)
                                    toPosition ?: -1
                                else
                                    this
                            })
                        }
                        // Reset so the next drag records its own start position.
                        fromPosition = null
                    }
                    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
                        val from = viewHolder.adapterPosition
                        // Only the first onMove of a drag sets the start, so intermediate
                        // positions do not overwrite it.
                        if(fromPosition == null)
                            fromPosition = from
                        toPosition = target.adapterPosition
                        val listAdapter = adapter
                        // Moves the item only when both positions are inside the list, then
                        // notifies the adapter. It returns true even when nothing moved.
                        if(from >= 0 && from < listAdapter.items.size && toPosition!! >=0 && toPosition!! < listAdapter.items.size) {
                            val items = listAdapter.items
                            val toStroke = items.removeAt(from)
                            items.add(toPosition!!, toStroke)
                            listAdapter.notifyItemMoved(from, toPosition!!)
                        }
                        return true
                    }
                    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}
                }).apply { attachToRecyclerView(recyclerView) }.let {
                    itemTouchHelper = it
                }
            }
        }
    }

    override fun onItemAction(viewHolder: RecyclerView.ViewHolder) {
        // Starts a drag from a row action; does nothing when drag reordering was not attached.
        itemTouchHelper?.startDrag(viewHolder)
    }

    private fun updateEditDeleteEnabled() {
        // The icon is enabled only while at least one item is selected.
        editDeleteIcon?.isEnabled = adapter.selectedCount > 0
    }

    fun updateNodeEnabledStates(nodes: List<ContentBrowserNode>, isLoggedIn: Boolean) {
        for (node in nodes) {
            val isAllowed = node.contentType.offlineAvailable || isLoggedIn
            // Only nodes whose flag actually changes are refreshed. For example, a node that is
            // not offline-available becomes disabled on logout.
            if (isAllowed != node.isEnabled) {
                node.isEnabled = isAllowed
                adapter.refreshItemWithoutAnimation(node)
            }
        }
    }
    // endregion
    companion object {
        const val INITIAL_POSITION = 0
    }
}
