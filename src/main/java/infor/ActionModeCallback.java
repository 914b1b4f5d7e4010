package infor;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import com.branerix.Dashboards.R;

/**
 * The annotation mode of the dashboard toolbar (share a screenshot with notes and drawings): its
 * share action shares the annotated screenshot; leaving the mode removes the annotation overlay.
 */
public final class ActionModeCallback implements ActionMode.Callback {
    public static final int SHARE_ITEM_ID = 1;

    public final DashboardToolbarController owner;

    public ActionModeCallback(DashboardToolbarController owner) {
        this.owner = owner;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        mode.setTitle(R.string.share_screen_annotate);
        menu.add(Menu.NONE, SHARE_ITEM_ID, Menu.NONE, R.string.dashboard_toolbar_share)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        if (item.getItemId() == SHARE_ITEM_ID) {
            // The screenshot is taken while the annotations are still shown.
            owner.shareScreenshot();
            mode.finish();
            return true;
        }
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        OverlayManager.getInstance().dismiss();
    }
}
