package infor;

import android.view.View;

import com.branerix.android.appcore.model.serversettings.AcIServer;

/**
 * Long-pressing a row of the server list selects it or takes it out of the selection.
 */
public final class ServerLongClickListener implements View.OnLongClickListener {
    public final ToolbarBinding item;
    public final ServerListAdapter.ServerViewHolder owner;

    public ServerLongClickListener(ToolbarBinding item, ServerListAdapter.ServerViewHolder owner) {
        this.item = item;
        this.owner = owner;
    }

    @Override
    public boolean onLongClick(View view) {
        AcIServer server = item.server;
        if (server == null) {
            return false;
        }
        owner.adapter.toggleSelection(server);
        return true;
    }
}
