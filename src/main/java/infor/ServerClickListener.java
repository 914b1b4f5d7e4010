/*
 * Forwards a click on a server row to the owning view holder's adapter, with the mode choosing
 * which adapter call is made.
 */
package infor;

import android.view.View;

import com.branerix.android.appcore.model.serversettings.AcIServer;

/**
 * One listener class serves two actions. Mode 0 taps the server; any other mode opens its menu at
 * the clicked view.
 */
public final class ServerClickListener implements View.OnClickListener {
    public final ToolbarBinding item;
    public final ServerListAdapter.ServerViewHolder owner;
    public final int mode;

    public ServerClickListener(ToolbarBinding item, ServerListAdapter.ServerViewHolder owner, int mode) {
        this.mode = mode;
        this.item = item;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                ToolbarBinding binding = this.item;
                ServerListAdapter.ServerViewHolder holder = this.owner;
                // The server is read at click time, not at construction, so the listener follows
                // whatever the binding holds when clicked; with no server bound the click does
                // nothing.
                AcIServer server = binding.server;
                if (server != null) {
                    holder.adapter.onServerClick(server);
                }
                return;
            }
            default: {
                ToolbarBinding binding = this.item;
                ServerListAdapter.ServerViewHolder holder = this.owner;
                AcIServer server = binding.server;
                if (server != null) {
                    // The same null guard applies here, and the clicked view is handed on as well.
                    holder.adapter.onItemClick(server, view);
                }
                return;
            }
        }
    }
}
