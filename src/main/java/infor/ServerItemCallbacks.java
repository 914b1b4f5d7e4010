package infor;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.branerix.android.appcore.model.serversettings.AcIServer;

/**
 * What a row of the server list reports to its adapter.
 */
public interface ServerItemCallbacks {
    /** The row's menu button was tapped. */
    void onItemClick(AcIServer server, View view);

    /** The row was long-pressed. */
    void toggleSelection(AcIServer server);

    /** The row's drag handle was touched. */
    void onStartDrag(RecyclerView.ViewHolder holder);

    /** The row was tapped. */
    void onServerClick(AcIServer server);
}
