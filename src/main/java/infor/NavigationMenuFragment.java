package infor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.LiveData;

import com.branerix.dashboards.application_state.ApplicationState;
import com.branerix.dashboards.content.browser.node.ContentBrowserNode;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Navigation menu fragment that lists the visible content connections followed by a settings item.
 */
public class NavigationMenuFragment extends SideMenuFragment<ContentConnection2> {

    // INSTANCE FIELDS

    /** Guards the loading of the menu items. */
    public final Object lock = new Object();

    /** The pending request that is cancelled when an item is selected. */
    public Cancelable2 pendingRequest;

    /** Represents the view model that stores and retrieves persisted user data. */
    public SessionData userViewModel;

    /** Holds bitmap data for this fragment. */
    public LiveData<Bitmap> avatarBitmap;

    /** Observer of bitmap updates. */
    public final androidx.lifecycle.Observer<Bitmap> avatarObserver = new NavigationMenuObserver(this, 0);

    public static final int INITIAL_STATE = 0;

    /** Filter for the broadcasts sent when offline data or a widget copy was saved. */
    public IntentFilter widgetFilter;

    /** Indicates whether this fragment needs its items to be refreshed. */
    public boolean needsReload;

    /** Content source passed to the content browser builder. */
    public ContentBrowserListener dashboardFactory;

    /**
     * Refreshes the menu items when offline data or a widget copy was saved.
     */
    public final BroadcastReceiver dataSavedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // An intent without an action is ignored before the switch, so the null check below
            // never fails.
            if (intent.getAction() == null) {
                return;
            }

            String action = intent.getAction();
            Objects.requireNonNull(action);

            // Only the two actions registered in widgetFilter lead to a refresh. Any other action
            // does nothing.
            switch (action) {
                case "Offline data saved":
                case "Widget copy saved": {
                    // needsReload is only set in loadMenuItems, so a broadcast that arrives before
                    // the first load refreshes nothing.
                    if (needsReload) {
                        refreshMenuItems();
                    }
                    break;
                }
            }
        }
    };

    // METHODS

    @Override
    public SideMenuAdapter<ContentConnection2> createAdapter(List<ContentConnection2> items, Bundle savedInstanceState) {
        return new RootListAdapter<>(requireActivity(), items, themeResId, savedInstanceState);
    }

    @Override
    public List<ContentConnection2> loadMenuItems() {
        // The lock serializes concurrent loads. needsReload is set before the getActivity() check, so even
        // a load that returns nothing makes later broadcasts and k1 refresh the items.
        synchronized (lock) {
            needsReload = true;

            // When getActivity() is null the menu is empty, and the settings item is left out as well.
            if (getActivity() != null) {
                List<ContentConnection2> items = userViewModel.copyVisibleContents();

                // Remove the items that should not appear in the menu
                items.removeIf(item -> !item.shouldShow());

                // Add the Settings item at the end of the list
                ContentConnection2 settingsItem = new ContentConnection2("settings",
                        AppUtils.getStringResource(com.branerix.Dashboards.R.string.general_settings),
                        TransitionType.Settings, "settings");
                settingsItem.colorKind = 3;
                // Appended after filtering, so the settings item is always last and is never
                // removed by shouldShow.
                items.add(settingsItem);

                // SyncLocks.lock() is taken only when items were built. It is released in
                // onItemSelected.
                SyncLocks.lock();
                return items;
            }
            return Collections.emptyList();
        }
    }

    /**
     * Handles states by ordinal: 0 opens the content browser, 1 closes the menu, 2 hides the
     * progress bar. Any other ordinal does nothing.
     */
    @Override
    public void onItemSelected(ContentConnection2 connection, ItemState state, ValueObserver<ItemAction> onAction) {
        SyncLocks.unlock();

        // Cancel any pending request
        if (pendingRequest != null) {
            // A request left from an earlier selection is cancelled before the new state is
            // handled.
            pendingRequest.cancel();
        }

        switch (state.ordinal()) {
            case 0: {
                onAction.accept(ItemAction.SHOW_PROGRESS_BAR);
                MenuRootFragment.MenuRootBuilder menuBuilder =
                        new ContentBrowserFragment2.DefaultBuilder().setContentSource(dashboardFactory);
                menuBuilder.configuration.themeResId = com.branerix.Dashboards.R.style.SohoXiNightCustom;
                ContentBrowserFragment2 browser =
                        ((ContentBrowserFragment2.DefaultBuilder) menuBuilder.self).fragment;
                // The connection is set on the browser before its nodes load, so the content
                // fragment sees the right connection.
                browser.connection = connection;

                if (browser.currentFragment != null) {
                    ((ContentBrowserListBase<?, ?>) browser.currentFragment).rootNode = connection;
                }

                LiveData nodes;
                // Without a saved rootNode the browser starts from its root nodes. Otherwise it
                // reopens the saved node.
                if (connection.currentFolder == null) {
                    nodes = browser.loadRootNodes();
                } else {
                    nodes = browser.loadNode(connection.currentFolder, false);
                }

                // Continue once the nodes have been loaded
                nodes.observe(getViewLifecycleOwner(), new NodesLoadedObserver(this, connection, browser, onAction, nodes));
                break;
            }

            case 1: {
                // Clearing rootNode makes the next selection of this connection start from the
                // root nodes again.
                connection.currentFolder = null;
                onAction.accept(ItemAction.DESELECT_ITEM);
                closeRootMenu();
                break;
            }

            // Hide the progress bar
            case 2: {
                onAction.accept(ItemAction.HIDE_PROGRESS_BAR);
                break;
            }
        }
    }

    /**
     * Shows the user's name and its description in the menu header.
     */
    public final void bindUserHeader() {
        // Get the current user's name for display
        String titleText = ServerSettingsUiKt.getUser(userViewModel.requireCurrentServer()).getName();

        String subtitleText = requireActivity().getString(
                com.branerix.Dashboards.R.string.cui_menu_header_username_description);

        // Bind the values to the elements in the menu header
        titleView.setText(titleText);
        usernameHintView.setText(subtitleText);

        // Hide or make visible the header
        updateHeaderVisibility();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Initialize the view model that holds user data
        userViewModel = ((ApplicationState) requireActivity().getApplication()).appComponent.sessionData();

        // These action strings must match the cases handled in dataSavedReceiver.
        widgetFilter = new IntentFilter("Offline data saved");
        widgetFilter.addAction("Widget copy saved");
    }

    @Override
    public void onStart() {
        super.onStart();

        // Items that were loaded before are reloaded here, in case they changed while the fragment
        // was not registered.
        if (needsReload) {
            refreshMenuItems();
        }

        // Register the receiver for the data-saved broadcasts
        androidx.fragment.app.FragmentActivity activity = getActivity();
        // The receiver is registered only when getActivity() is non-null. l1 unregisters it under the same
        // condition.
        if (activity != null) {
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(activity)
                    .registerReceiver(dataSavedReceiver, widgetFilter);
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // Unregister the broadcast receiver so it stops receiving
        androidx.fragment.app.FragmentActivity activity = getActivity();
        if (activity != null) {
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(activity)
                    .unregisterReceiver(dataSavedReceiver);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Both branches bind the header. Only an OAuth server also gets its user profile observed:
        // the profile loads after sign-in and brings the name shown.
        if (userViewModel.requireCurrentServer().isOAuth()) {
            bindUserHeader();

            // Observe the signed-in user's profile
            userViewModel.getSelectedView().observe(getViewLifecycleOwner(), new NavigationMenuObserver(this, 1));
        } else {
            bindUserHeader();
        }

        // Define a behavior when the header image is clicked
        userImageView.setOnClickListener(new DispatchingClickListener(this));
    }
}
