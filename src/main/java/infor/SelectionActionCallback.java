/*
 * Drives a contextual action bar for a multi-select list and forwards its events to a
 * SelectionListener. Creation inflates the action menu and hands it to the listener. Taps on
 * share, delete or select-all become listener calls, and preparation syncs the delete and share
 * items with two flags. When the mode is destroyed, the listener learns how the selection ended.
 */
package infor;

import kotlin.jvm.internal.Intrinsics;

public final class SelectionActionCallback implements android.view.ActionMode.Callback {

    public final SelectionListener listener;

    /**
     * Picks the end callback on destroy: true gives onSelectionEnded and false gives
     * onSelectionCleared; callers set it.
     */
    public boolean exitByUser;
    /**
     * Read in onPrepareActionMode; after changing this or shareEnabled, call invalidate on the
     * mode so the menu is prepared again.
     */
    public boolean deleteEnabled = true;
    public boolean shareEnabled = true;

    public SelectionActionCallback(SelectionListener listener) {
        this.listener = listener;
    }



    @Override
    public boolean onActionItemClicked(android.view.ActionMode mode, android.view.MenuItem item) {
        Intrinsics.checkNotNullParameter(mode, "mode");
        Intrinsics.checkNotNullParameter(item, "item");

        boolean handled = false;

        if (item.getItemId() == com.branerix.Dashboards.R.id.share) {
            listener.onShare();
            handled = true;
        } else if (item.getItemId() == com.branerix.Dashboards.R.id.delete) {
            listener.onDelete();
            handled = true;
        } else if (item.getItemId() == com.branerix.Dashboards.R.id.select_all) {
            listener.onSelectAll();
            handled = true;
        }

        // Any other item id returns false, reporting the click as not handled.
        return handled;
    }

    @Override
    public boolean onCreateActionMode(android.view.ActionMode mode, android.view.Menu menu) {
        Intrinsics.checkNotNullParameter(mode, "mode");
        Intrinsics.checkNotNullParameter(menu, "menu");


        mode.getMenuInflater().inflate(com.branerix.Dashboards.R.menu.cui_server_list_action_menu, menu);
        listener.onActionModeCreated(mode, menu);
        // Returning true lets the action mode start.
        return true;
    }

    @Override
    public void onDestroyActionMode(android.view.ActionMode mode) {

        if (exitByUser) {
            listener.onSelectionEnded();
        } else {
            listener.onSelectionCleared();
        }

    }

    @Override
    public boolean onPrepareActionMode(android.view.ActionMode mode, android.view.Menu menu) {
        Intrinsics.checkNotNullParameter(mode, "mode");
        Intrinsics.checkNotNullParameter(menu, "menu");

        boolean modified = false;

        // Update item states
        modified = setMenuItem(menu.findItem(com.branerix.Dashboards.R.id.delete), deleteEnabled) || modified;
        // The setMenuItem call sits left of || so both items are always updated. The result is
        // true if either changed, which tells the framework the menu needs refreshing.
        modified = setMenuItem(menu.findItem(com.branerix.Dashboards.R.id.share), shareEnabled)|| modified;

        return modified;
    }

    private boolean setMenuItem(android.view.MenuItem itemToSet, boolean enabled) {
        boolean modified = false;

        // Only a real change counts, so an unchanged item does not trigger a menu refresh.
        if (itemToSet.isEnabled() != enabled) {
            itemToSet.setEnabled(enabled);
            modified = true;
        }

        return modified;
    }

    public interface SelectionListener {

        void onActionModeCreated(android.view.ActionMode mode, android.view.Menu menu);
        void onSelectionEnded();
        void onSelectionCleared();
        void onDelete();
        void onShare();
        void onSelectAll();

    }
}
