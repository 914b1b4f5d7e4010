package infor;

import android.view.View;
import android.widget.AdapterView;

/**
 * Runs a binding's action when an item of a list or spinner is picked.
 */
public final class ActionItemClickListener implements AdapterView.OnItemClickListener {
    public final Action action;

    public ActionItemClickListener(Action action) {
        this.action = action;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        action.run();
    }
}
