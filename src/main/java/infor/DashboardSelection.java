package infor;

import android.content.Intent;

/**
 * A pending pick from another activity (started through BaseActivity.intentLauncher): its result
 * intent is handed to the listener once.
 */
public final class DashboardSelection {
    public interface Listener {
        void onSelected(Intent data);
    }

    public boolean handled;
    public Listener listener;
}
