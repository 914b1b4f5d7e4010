/*
 * Shows a list of servers from ServerSettingsMainViewModel and lets the user open, share, delete,
 * drag-reorder and multi-select them. The adapter and its selection tracker are created in
 * onCreate and outlive the view. onCreateView binds them to a fresh layout, attaches drag and
 * swipe handling and subscribes observers. onDestroyView detaches the observers that are not
 * lifecycle aware. Deletes are provisional: the view model is told to delete, a snackbar offers
 * undo, and completeDeletingServers runs only when the snackbar is dismissed by something other
 * than its action. Drag moves reorder the adapter list at once, report the move to the view model
 * when the drag ends, and restore a saved scroll position when the adapter signals the range move.
 */
package com.branerix.android.commonui.serversettings

import android.app.Application
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.branerix.android.appcore.model.serversettings.AcIServer
import com.branerix.android.commonui.serversettings.sharing.CUIServerSharingBroadcastReceiver
import infor.CUIServerSelectionActionCallback
import infor.BaseFragment2
import infor.EventViewModel
import infor.FileListProvider
import infor.LiveCookie
import infor.NavigationIds
import infor.SelectionTracker
import infor.ServerSettingsClickListener2
import infor.ServerSettingsDirections
import infor.makeSnackbarText
import infor.FileCacheHelper
import infor.HeaderItem
import infor.MainFragmentObserver
import infor.OptionsMenuObserver
import infor.R
import infor.SelectionChangeObserver
import infor.ServerListAdapter
import infor.ServerSettingsBaseActivity
import infor.ServerSettingsMainBinding
import infor.ServerSettingsMainViewModel
import infor.ServerSettingsObserver
import infor.SwipeToDeleteCallback
import infor.UndoDeleteClickListener
import infor.UndoMultipleDeleteClickListener
import infor.ViewModelFactory
import infor.isDeletable
import infor.makeSnackbar
import infor.setupWithNavControllerSafely

/**
 * Acts as the listener for list rows, popup menus, drag and swipe callbacks and the selection
 * action mode, so all of these route back into the same adapter and view model.
 */
class CUIServerSettingsMainFragment : BaseFragment2(), ServerListAdapter.ServerActionListener, PopupMenu.OnMenuItemClickListener, PopupMenu.OnDismissListener, SwipeToDeleteCallback.ReorderCallbacks, CUIServerSelectionActionCallback.CUIServerSelectionListener {

    /**
     * Set in onCreateView and nulled in onDestroyView; the binding getter throws if read outside
     * that window.
     */
    var _binding: ServerSettingsMainBinding? = null
    private val binding get() = _binding!!

    var optionsMenu: Menu? = null
    lateinit var adapter: ServerListAdapter
    lateinit var touchHelper: ItemTouchHelper

    var actionMode: ActionMode? = null
    var actionModeCallback: CUIServerSelectionActionCallback? = null
    val eventViewModel: EventViewModel by activityViewModels()

    var navigationSetUp = false
    var snackbar: Snackbar? = null
    private var dataObserver: RecyclerView.AdapterDataObserver? = null
    private var selectionObserver: SelectionChangeObserver? = null

    /**
     * The anonymous factory returns whatever creator() builds, cast to the requested class, so it
     * only suits a request for ServerSettingsMainViewModel.
     */
    val mainViewModelLazy: Lazy<ServerSettingsMainViewModel> = lazy {
        val creator = ServerSettingsViewModelFactory(this)
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : androidx.lifecycle.ViewModel> create(modelClass: Class<T>): T = creator() as T
        })[ServerSettingsMainViewModel::class.java]
    }
    @get:JvmName("getMainViewModel")
    val viewModel get() = mainViewModelLazy.value

    /**
     * The same view model, exposed as FileListProvider through getViewModel.
     */
    val serverSettingsProvider: FileListProvider by lazy { viewModel }

    /**
     * Written by onItemMoved and consumed once by the adapter data observer; NO_POSITION and -1
     * mean nothing is pending.
     */
    var pendingScrollPosition = RecyclerView.NO_POSITION
    var pendingScrollOffset = -1

    override fun getViewModel(): FileListProvider = serverSettingsProvider

    override fun onStartDrag(holder: RecyclerView.ViewHolder) {
        touchHelper.startDrag(holder)
    }

    /**
     * Reads the item at the destination index because onItemMoved has already reordered the
     * adapter list by the time the drag ends.
     */
    override fun onMoveFinished(from: Int, to: Int) {
        adapter.currentList[to]?.let {
            viewModel.moveServerItem(it, from, to)
        }
    }

    override fun onItemSwiped(position: Int) {
        adapter.currentList[position]?.let {
            deleteServerWithUndo(it, position)
        }
    }

    /**
     * Returns false when there is no item at the source position; otherwise the activity decides
     * from both items and their indices.
     */
    override fun canMove(from: Int, to: Int): Boolean {
        return adapter.currentList[from]?.let {
            getMainActivity().compareServers(it, adapter.currentList[to], from, to)
        } ?: false
    }

    override fun canSwipe(position: Int): Boolean {
        return adapter.currentList[position]?.let { it.isDeletable() } ?: false
    }

    /**
     * Reordering is allowed only while the adapter's loading state is true, which the edit menu
     * item or a restored edit flag turns on.
     */
    override fun isReorderEnabled(): Boolean {
        return adapter.loadingStateLive.value ?: false
    }

    /**
     * Works on a copy of the current list. For example, with [A, B, C] and a move from 0 to 2,
     * removeAt(0) yields A and leaves [B, C], and add(2, A) gives [B, C, A].
     */
    override fun onItemMoved(from: Int, to: Int, nextPosition: Int, nextOffset: Int) {
        pendingScrollPosition = nextPosition
        pendingScrollOffset = nextOffset
        val newList = ArrayList(adapter.currentList)
        newList.add(to, newList.removeAt(from))
        adapter.setServers(newList)
    }

    override fun onServerAction(server: AcIServer) {
        viewModel.selectServer(server)
    }

    /**
     * The edit flag and selection are restored here, not in onCreateView, because the adapter
     * survives view recreation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        adapter = ServerListAdapter(this)
        savedInstanceState?.let {
            adapter.awaitingLoad = it.getBoolean("Edit started from toolbar")
            val tracker = adapter.selectionManager
            it.getStringArrayList("CUISelectionTracker.selection")?.let { selection ->
                tracker.selectedIds = HashSet(selection)
                // Listeners are notified by hand because the selected set is replaced directly
                // rather than through the tracker's update methods.
                tracker.listeners.forEach { observer -> observer.onSelectionChanged() }
            }
            // The loading state is switched back on only when edit mode was active before the
            // restart.
            if (adapter.awaitingLoad) {
                adapter.setLoading(true)
            }
        }
    }

    /**
     * These keys must match the ones read back in onCreate.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean("Edit started from toolbar", adapter.awaitingLoad)
        outState.putStringArrayList("CUISelectionTracker.selection", ArrayList(adapter.selectionManager.selectedIds))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ServerSettingsMainBinding.inflate(inflater, container, false)
        binding.recyclerView.adapter = adapter
        binding.lifecycleOwner = viewLifecycleOwner

        // The swipe and drag callback calls back into this fragment through ReorderCallbacks.
        touchHelper = ItemTouchHelper(SwipeToDeleteCallback(this, requireContext()))
        touchHelper.attachToRecyclerView(binding.recyclerView)
        // The reference is kept so that onDestroyView can unregister the observer; otherwise the
        // adapter would keep calling into a dead view.
        dataObserver = object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
                super.onItemRangeMoved(fromPosition, toPosition, itemCount)
                // Restore the scroll position recorded when the item was moved
                if (pendingScrollPosition >= 0 && pendingScrollOffset >= 0) {
                    (binding.recyclerView.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(pendingScrollPosition, pendingScrollOffset)
                    // Reset so each recorded position is restored only once, on the first range
                    // move after it was saved.
                    pendingScrollPosition = RecyclerView.NO_POSITION
                    pendingScrollOffset = -1
                }
            }
        }.also { adapter.registerAdapterDataObserver(it) }

        // Observers bound to viewLifecycleOwner stop with the view and are re-added on the next
        // onCreateView.
        viewModel.servers.observe(viewLifecycleOwner, ServerSettingsObserver(adapter))
        viewModel.snackbarMessageLive.observe(viewLifecycleOwner, MainFragmentObserver(this, 0))
        adapter.loadingStateLive.observe(viewLifecycleOwner, MainFragmentObserver(this, 1))

        // The selection listener is a plain list entry, not lifecycle aware, so it is stored and
        // removed in onDestroyView.
        SelectionChangeObserver(this, adapter).also {
            selectionObserver = it
            adapter.selectionManager.listeners.add(it)
        }

        viewModel.hasServers.observe(viewLifecycleOwner, MainFragmentObserver(this, 2))

        viewModel.visibilityState.observe(viewLifecycleOwner, MainFragmentObserver(this, 3))

        eventViewModel.booleanEvents.observe(viewLifecycleOwner, MainFragmentObserver(this, 4))

        eventViewModel.navigationEvents.observe(viewLifecycleOwner, MainFragmentObserver(this, 5))
        binding.setViewModel(viewModel)
        // Continue is enabled by hasSelection and shown by continueVisible; Cancel has no enabled
        // state and is shown by cancelVisible.
        binding.setItems(arrayOf<HeaderItem>(
            HeaderItem(LiveCookie(getString(R.string.cui_servers_continue_button)), ServerSettingsClickListener2(this, 0), viewModel.hasSelection, viewModel.continueVisible),
            HeaderItem(LiveCookie(getString(R.string.cui_core_general_cancel)), ServerSettingsClickListener2(this, 1), null, viewModel.cancelVisible),
        ))
        binding.setClickListener(ServerSettingsClickListener2(this, 2))
        // A new layout brings a new toolbar, so navigation must be wired again; onResume retries
        // if this attempt fails.
        navigationSetUp = false
        setupNavigation()
        return binding.root

    }

    override fun onResume() {
        super.onResume()
        // The receiver state is reset on every resume
        val oldState = CUIServerSharingBroadcastReceiver.State.current
        CUIServerSharingBroadcastReceiver.State.current = 1
        // When the previous receiver state was 2, any files held by the export event are given to
        // FileDeleter, and the event is cleared so they are not handed over again on a later
        // resume.
        if (oldState == 2) {
            val model = viewModel
            model.exportFilesEvent.value?.peekContent()?.value?.let {
                ServerSettingsMainViewModel.FileDeleter(it).start()
                model.exportFilesEvent.value = null
            }
        }
        setupNavigation()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        dataObserver?.let { adapter.unregisterAdapterDataObserver(it) }
        dataObserver = null
        selectionObserver?.let { adapter.selectionManager.listeners.remove(it) }
        selectionObserver = null
    }

    override fun onStart() {
        super.onStart()
        val configuration = getMainActivity().configuration
        // FileCacheHelper runs on its own thread with the application context, so the work does
        // not hold onto the activity.
        if (configuration.deleteOldSharedQRCodesOnStart) {
            (requireContext().applicationContext as Application).let {
                Thread(FileCacheHelper(it)).start()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        viewModel.onStop()
    }

    override fun onDismiss(menu: PopupMenu?) {
        // Clearing the server on dismiss makes a later onMenuItemClick return false unless
        // onItemClick has set a server again.
        viewModel.selectedServer = null
    }

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        val server = viewModel.selectedServer ?: return false
        when (item?.itemId) {
            R.id.server_details -> {
                val controller = NavHostFragment.findNavController(this)
                controller.navigate(ServerSettingsDirections(server, false, getMainActivity().configuration))
                return true
            }
            R.id.server_share -> {
                viewModel.generateQRCodes(arrayOf(server), getMainActivity().generateQrCodes(server))
                return true
            }
            R.id.server_delete -> {
                // indexOf gives -1 if the server is no longer in the list, and that value is
                // passed on unchanged to the undo listener.
                deleteServerWithUndo(server, adapter.currentList.indexOf(server))
                return true
            }
            else -> return false
        }
    }

    /**
     * Example: with deletable A and protected P selected, onlyDeletableSelected is false and
     * hasSelection is true. Delete is disabled, share is enabled, and the subtitle comes from
     * buildServerLabel. The final invalidate makes the action mode prepare its menu again, so the
     * new enabled flags take effect.
     */
    fun updateSelectionState(selectionManager: SelectionTracker, mode: ActionMode, actionCallback: CUIServerSelectionActionCallback) {
        mode.title = getString(R.string.cui_servers_selected_servers, selectionManager.selectedIds.size)
        val tracker = adapter.selectionManager
        // Deleting is only offered when no protected server is selected
        val onlyDeletableSelected = tracker.selectedIds.isNotEmpty() && !adapter.currentList.filter { !it.isDeletable() }.any { tracker.isSelected(it.getID()) }
        actionCallback.deleteEnabled = onlyDeletableSelected
        val hasSelection = adapter.selectionManager.selectedIds.isNotEmpty()
        val selectionSubtitle = if (!onlyDeletableSelected && hasSelection) {
            getMainActivity().buildServerLabel(requireContext(), selectionManager.selectedIds, onlyDeletableSelected)
        } else {
            null
        }
        mode.subtitle = selectionSubtitle
        actionCallback.shareEnabled = hasSelection
        mode.invalidate()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The edit item marks the adapter as awaiting load and turns on the loading state, which
        // also enables reordering; every other item is handled by the activity.
        if (item.itemId == R.id.edit_mode) {
            adapter.awaitingLoad = true
            adapter.setLoading(true)
        } else {
            return getMainActivity().onMenuItemSelected(item)
        }
        return true
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.cui_server_list_toolbar_menu, menu)
        getMainActivity().inflateMenu(menu, inflater)

        val context = requireContext()
        tintMenu(menu, context.resources.getColorStateList(R.color.cui_primary_text_color_state_list_dark, context.theme))

        optionsMenu = menu

        // Registered with viewLifecycleOwner, so the observer from an earlier menu goes away with
        // its view.
        viewModel.isSelectionEnabled.observe(viewLifecycleOwner, OptionsMenuObserver(this, menu))
    }

    /**
     * Each icon is mutated before tinting so the shared drawable used elsewhere keeps its own
     * tint; items without an icon are left as they are.
     */
    private fun tintMenu(menu: Menu, tint: ColorStateList) {
        val count = menu.size()
        if (count <= 0) {
            return
        }
        val indices: IntRange = 0 until count
        for (i in indices) {
            val item = menu.getItem(i)
            item.icon = item.icon?.mutate()?.also { it.setTintList(tint) }
        }
    }

    override fun onItemClick(server: AcIServer, viewHolder: View) {
        viewModel.selectedServer = server

        val context = requireContext()
        val popupMenu = PopupMenu(context, viewHolder)
        popupMenu.setOnMenuItemClickListener(this)
        popupMenu.setOnDismissListener(this)
        popupMenu.inflate(R.menu.cui_server_context_menu)
        // Delete is disabled for servers that are not editable; deleteServerWithUndo still checks
        // isDeletable on its own.
        popupMenu.menu.findItem(R.id.server_delete).isEnabled = server.isEditable

        val menu = popupMenu.menu
        // The tint comes from a theme attribute. The typed array is recycled straight away, and if
        // the attribute yields no color the menu is left untinted.
        val typedArray = context.obtainStyledAttributes(intArrayOf(R.attr.iconTintColor))
        val color = typedArray.getColorStateList(0)
        typedArray.recycle()
        color?.let { tintMenu(menu, it) }
        popupMenu.show()
    }

    override fun onSelectionEnded() {
        finishSelectionMode()
    }

    /**
     * Clears the selection only when it is not empty, then notifies the listeners and rebinds
     * every row. After that it leaves edit mode by turning off loading and the awaiting flag.
     */
    override fun onSelectionCleared() {
        finishSelectionMode()
        adapter.run {
            val tracker = selectionManager
            if (tracker.selectedIds.isNotEmpty()) {
                tracker.selectedIds.clear()
                tracker.notifyListeners()
                tracker.adapter.notifyItemRangeChanged(0, tracker.adapter.itemCount)
            }
            setLoading(false)
            awaitingLoad = false
        }
    }

    override fun onSelectAll() {
        // Selects the IDs of every server currently in the list.
        adapter.selectionManager.updateSelection(adapter.currentList.map { it.getID() }, true)
    }

    override fun onDelete() {
        // Protected servers are dropped before deleting. Each remaining server's index is captured
        // before deleteServers runs, so undo can put it back at its old position.
        val filteredItems = adapter.getSelectedServers().filter { it.isDeletable() }
        // Need to be able to undo these
        val servers = filteredItems.map { item ->
            Pair(
                first = item,
                second = adapter.currentList.indexOf(item),
            )
        }
        viewModel.deleteServers(*filteredItems.toTypedArray())
        val snackbarMessage = getString(R.string.cui_servers_servers_deleted, filteredItems.size)
        val snackbar = makeSnackbarText(snackbarMessage, Snackbar.LENGTH_LONG).setAction(R.string.cui_core_general_undo_action, UndoMultipleDeleteClickListener(this, servers))

        // Deletion is completed only when the snackbar goes away for a reason other than its undo
        // action.
        snackbar.addCallback(object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
            override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                if (event != DISMISS_EVENT_ACTION) {
                    viewModel.completeDeletingServers(*filteredItems.toTypedArray())
                }
            }
        })
        showSnackbar(snackbar)
    }

    override fun onShare() {
        val servers = adapter.getSelectedServers().toTypedArray()
        viewModel.generateQRCodes(arrayOf(*servers), getMainActivity().generateQrCodes(*servers))
    }

    /**
     * A server that is not deletable is ignored silently, with no snackbar.
     */
    fun deleteServerWithUndo(server: AcIServer, position: Int) {
        if (server.isDeletable()) {
            viewModel.deleteServers(server)
            val snackbar = makeSnackbar(R.string.cui_servers_server_deleted, Snackbar.LENGTH_LONG).setAction(R.string.cui_core_general_undo_action, UndoDeleteClickListener(this, server, position))
            snackbar.addCallback(object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
                override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                    if (event != DISMISS_EVENT_ACTION) {
                        viewModel.completeDeletingServers(server)
                    }
                }
            })
            showSnackbar(snackbar)
        }
    }

    /**
     * Tracks the snackbar that is currently shown. The dismiss callback clears the field only if
     * it still holds this snackbar, so a newer one is not lost.
     */
    fun showSnackbar(b: Snackbar) {
        b.addCallback(object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
            override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                if (snackbar == b) {
                    snackbar = null
                }
            }
        })
        snackbar = b
        b.show()
    }

    override fun onActionModeCreated(mode: ActionMode, menu: Menu) {
        val context = requireContext()
        // Action mode items get the same tint as the toolbar menu.
        tintMenu(menu, context.resources.getColorStateList(R.color.cui_primary_text_color_state_list_dark, context.theme))
    }

    /**
     * Does its work until setup succeeds once. The support action bar is replaced only when the
     * activity's toolbar view is a different view. The list counts as a top-level destination only
     * when the activity is the task root; otherwise Up falls back to finishing the activity.
     */
    fun setupNavigation() {
        if (!navigationSetUp) {
            val controller = NavHostFragment.findNavController(this)
            val toolbar = binding.appBarBinding.includedLayout.toolbar

            val activity = requireActivity() as ServerSettingsBaseActivity
            if (activity.findViewById<View>(NavigationIds.toolbar) != toolbar) {
                activity.setSupportActionBar(toolbar)
            }

            val topLevelIds = if (activity.isTaskRoot) setOf(R.id.CUIServerSettingsMainFragment) else emptySet()
            val configuration = AppBarConfiguration.Builder(topLevelIds).setFallbackOnNavigateUpListener {
                activity.finish()
                true
            }.build()
            if (toolbar.setupWithNavControllerSafely(controller, configuration)) {
                navigationSetUp = true
            }
        }
    }

    fun finishSelectionMode() {
        // A null value also counts as not false here, so false is written only when the value
        // differs, which avoids emitting the same value again.
        if (viewModel.selectionModeActive.value != false) {
            viewModel.selectionModeActive.value = false
        }
        actionMode = null
        actionModeCallback = null
    }

    companion object {
        // Read by the Java listeners to make sure this class is initialised.
        const val defaultValue = 0
        const val staticFlags = 0
    }

}
