/*
 * Opens the connection editor detail screen when a view is clicked. The constructor captures the
 * provider view holder, the connection, the configuration and the zoom. Each click builds a new
 * ConnectionEditorFragment from these values and shows it as a nested fragment through the
 * holder's presenter.
 */
package infor;

import android.view.View;

public final class EditorDetailClickListener implements View.OnClickListener {
    public final float zoom;
    public final Marker19 detailConfig;
    public final ConnectionProvidersFragment.ProviderViewHolder detailHost;
    public final ProviderInfo connection;


    @Override
    public final void onClick(View v) {
        ConnectionEditorFragment detail = ConnectionEditorFragment.newInstance(null, this.connection, this.detailConfig, this.zoom);
        this.detailHost.presenter.showNestedFragment(detail, "Content Connections Editor Detail", true);
    }

    public EditorDetailClickListener(ConnectionProvidersFragment.ProviderViewHolder detailHost, ProviderInfo connection, Marker19 detailConfig, float zoom) {
        this.detailHost = detailHost;
        this.connection = connection;
        this.detailConfig = detailConfig;
        this.zoom = zoom;
    }
}
