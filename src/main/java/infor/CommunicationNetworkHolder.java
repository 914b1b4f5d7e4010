package infor;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.branerix.Dashboards.R;
import com.branerix.dashboards.dashboard.widget.WidgetModel;

/**
 * Row holder for one communication network. The spinner picks the leading widget, and an empty
 * value means the item uses its default value.
 */
public class CommunicationNetworkHolder extends RecyclerView.ViewHolder {

    public TextView nameView;
    public Spinner initialValueSpinner;
    public TextView usedByView;
    public CompoundButton enabledSwitch;
    public WidgetState networkItem;
    public ArrayAdapter<InitialValueItem> adapter;
    public boolean selectionEnabled = true;
    public ItemListener listener;

    public CommunicationNetworkHolder(View itemView, ItemListener listener) {
        super(itemView);

        this.listener = listener;
        nameView = (TextView) itemView.findViewById(R.id.widget_communication_network_name);
        initialValueSpinner = (Spinner) itemView.findViewById(R.id.widget_communication_network_inital_value_spinner);
        usedByView = (TextView) itemView.findViewById(R.id.widget_communication_network_used_by);
        enabledSwitch = (CompoundButton) itemView.findViewById(R.id.widget_communication_network_enabled_switch);

        // All four views are required, so a layout missing one fails here instead of later on a
        // null.
        if(nameView == null || initialValueSpinner == null || usedByView == null || enabledSwitch == null)
        {
            throw new AssertionError("Widget communication network item holder does not have all views defined");
        }

        initialValueSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long i)
            {
                // a selection is only recorded while enabled and when the spinner carries no tag
                if(selectionEnabled && parent.getTag() == null)
                {
                    // adapter and networkItem must be assigned before the first selection arrives.
                    // listener must be a CommunicationNetworks.NetworkAdapter, because it is cast
                    // below to refresh the switch-all state.
                    networkItem.leadingWidgetId = adapter.getItem(position).value;

                    // Only the default entry carries an empty value, so choosing it switches the
                    // item back to its default value.
                    if(TextUtils.isEmpty(networkItem.leadingWidgetId))
                    {
                        networkItem.useDefaultValue = true;
                    }
                    else
                    {
                        networkItem.useDefaultValue = false;
                    }

                    // mark as modified
                    networkItem.modified = true;

                    ((CommunicationNetworks.NetworkAdapter) CommunicationNetworkHolder.this.listener).refreshSwitchAll();
                }

                // The tag is cleared after every callback, so a tag suppresses only the one
                // selection event that follows it.
                parent.setTag(null);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // nothing...
            }
        });

        enabledSwitch.setOnCheckedChangeListener(new CheckedChangedHandler(this));
    }

    /**
     * When enabled, selects the entry whose value equals leadingWidgetId. If none matches,
     * including a null id, the spinner is left as it is. When disabled, it always goes to position
     * 0.
     */
    public final void updateSelection(boolean enableSelection)
    {
        if(enableSelection)
        {
            for(int i = 0; i < adapter.getCount(); ++i)
            {
                InitialValueItem valueItem = adapter.getItem(i);

                if(valueItem.value.equals(networkItem.leadingWidgetId))
                {
                    initialValueSpinner.setSelection(i);

                    return;
                }
            }
        }
        else
        {
            initialValueSpinner.setSelection(0);
        }
    }

    /**
     * Spinner entry. The label is what toString shows; the value is a widget id, or "" for the
     * default entry.
     */
    public static class InitialValueItem {

        public String label;
        public String value;

        public InitialValueItem(WidgetModel widgetModel) {
            // A null model produces the default entry, whose empty value the selection handler
            // treats as use-default.
            if (widgetModel != null) {
                label = String.format(AppUtils.getStringResource(R.string.widget_communication_network_initial_value_dependent), widgetModel.caption);
                value = widgetModel.widgetId;
            } else {
                label = AppUtils.getStringResource(R.string.widget_communication_network_initial_value_default);
                value = "";
            }
        }

        @Override
        public String toString() {
            return label;
        }
    }
}
