/*
 * Shows the connection providers a user can pick from when creating a connection, as a vertical
 * list. Each row shows the provider's name and an icon derived from its type, and tapping it
 * starts an editor detail click handled with the presenter and the icon scale. The connections
 * list and the presenter are fields that must be set before the list is bound.
 */
package infor;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.branerix.Dashboards.R;

import java.util.List;

public class ConnectionProvidersFragment extends BaseFragment {
    
    public ConnectionProvidersFragment() {
        super();
        
        // Icons are scaled at 1.0 unless a caller changes this field.
        this.iconScale = 1.0f;
    } 
    
    @Override
    public String getTitle(final Context context) {
        return context.getString(R.string.content_connections_settings_create);
    }
    
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup root, final Bundle savedInstanceState) {
        // The layout is inflated without being attached, and the list gets a vertical,
        // non-reversed linear layout.
        final View view = inflater.inflate(R.layout.content_connections_editor_connection_new, root, false);
        this.providersList = (RecyclerView)view.findViewById(R.id.content_connections_editor_providers_list);
        (this.providersList).setLayoutManager(new LinearLayoutManager(requireContext(), 1, false));
        return view;
    }
    
    @Override
    public void onResume() {
        super.onResume();
        ((ConnectionsEditorDialog)this.presenter).setButtons(true, null, null, 0);
    }
    
    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        (this.providersList).setAdapter(new ProviderAdapter());
    }

    public static class ProviderViewHolder extends RecyclerView.ViewHolder {

        public BaseDialogFragment presenter;

        public ImageView icon;

        public TextView title;
        
        /**
         * Each row keeps only an icon and a title; the description view is hidden.
         */
        public ProviderViewHolder(View itemView, BaseDialogFragment win) {
            super(itemView);
            
            this.presenter = win;
            this.icon = (ImageView)itemView.findViewById(R.id.content_connections_editor_connection_item_icon);
            this.title = (TextView)itemView.findViewById(R.id.content_connections_editor_connection_item_title);

            final TextView description =
                    (TextView) itemView.findViewById(R.id.content_connections_editor_connection_item_description);
            description.setVisibility(View.GONE);
        }
    }

    /**
     * The row count comes straight from the connections list, so a null list fails on the first
     * count.
     */
    public class ProviderAdapter extends RecyclerView.Adapter {
        
        @Override
        public int getItemCount() {
            return ConnectionProvidersFragment.this.connections.size();
        }
        
        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            final ProviderViewHolder viewHolder = (ProviderViewHolder)holder;
            final ProviderInfo item = ConnectionProvidersFragment.this.connections.get(position);
            final Marker19 presenter = ConnectionProvidersFragment.this.presenter;
            final float scale = ConnectionProvidersFragment.this.iconScale;
            final Integer iconId = item.getType() != null
                    ? ContentConnection2.createNodeIcon(item.getType()).mListIconDrawableId
                    : null;
            // fall back to the generic plugin icon
            final Integer drawableId = iconId == null
                    ? Integer.valueOf(R.drawable.content_browser__content__widget_plugin)
                    : iconId;

            (viewHolder.icon).setImageDrawable(AppUtils.getDrawableRes(drawableId));
                
            (viewHolder.title).setText(item.getName());
            (viewHolder.itemView)
                .setOnClickListener
                (new EditorDetailClickListener(viewHolder, item, presenter, scale));
        }
        
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int type) {
            return new ProviderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.
                    content_connections_editor_connection_item, parent, false), ConnectionProvidersFragment.this.host);
        }
    }

    public static final int DEFAULT_TYPE = 0;
    /**
     * Cast to a ConnectionsEditorDialog on resume and handed to every row's click listener.
     */
    public Marker19 presenter;

    public List<ProviderInfo> connections;

    public float iconScale;

    public RecyclerView providersList;
}
