/*
 * Contract for a popup list that can be shown, checked for visibility, dismissed, and asked for
 * its ListView.
 */
package infor;

import android.widget.ListView;

public interface DropdownPopup {
    void show();

    boolean isShowing();

    void dismiss();

    ListView getListView();
}
