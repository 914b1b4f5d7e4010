package infor;

import androidx.recyclerview.widget.DiffUtil;

import com.branerix.android.appcore.model.serversettings.AcIServer;

/**
 * Rows of the server list are the same item when their server IDs are equal, and unchanged when
 * the servers are equal.
 */
public final class ServerDiffCallback extends DiffUtil.ItemCallback<AcIServer> {
    @Override
    public boolean areItemsTheSame(AcIServer oldItem, AcIServer newItem) {
        return oldItem.getID().equals(newItem.getID());
    }

    @Override
    public boolean areContentsTheSame(AcIServer oldItem, AcIServer newItem) {
        return oldItem.equals(newItem);
    }
}
