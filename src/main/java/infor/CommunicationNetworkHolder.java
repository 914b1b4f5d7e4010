/*
 * RecyclerView row for one communication network. It shows a name, a spinner choosing which widget
 * supplies the initial value, a used-by text and an enable switch. Picking a spinner entry writes
 * the chosen widget id into the bound WidgetState, marks it dirty and asks the NetworkItemListener
 * to refresh. The switch is handled by CheckedChangeHandler. The caller must assign network and
 * adapter before any selection or updateEnabled call.
 */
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

public class CommunicationNetworkHolder extends RecyclerView.ViewHolder {

    public TextView nameText;
    public Spinner widgetSpinner;
    public TextView usedByText;
    public CompoundButton activeSwitch;
    public WidgetState network;
    public ArrayAdapter<WidgetItem> adapter;
    /**
     * While false, spinner selections leave the bound network untouched.
     */
    public boolean listenersEnabled = true;
    public NetworkItemListener listener;

    public CommunicationNetworkHolder(View itemView, NetworkItemListener listener) {
        super(itemView);

        this.listener = listener;
        nameText = (TextView) itemView.findViewById(R.id.widget_communication_network_name);
        widgetSpinner = (Spinner) itemView.findViewById(R.id.widget_communication_network_inital_value_spinner);
        usedByText = (TextView) itemView.findViewById(R.id.widget_communication_network_used_by);
        activeSwitch = (CompoundButton) itemView.findViewById(R.id.widget_communication_network_enabled_switch);

        // Every row layout must contain all four views; a missing one fails construction at once.
        if(nameText == null || widgetSpinner == null || usedByText == null || activeSwitch == null)
        {
            throw new AssertionError("Widget communication network item holder does not have all views defined");
        }

        widgetSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long i)
            {
                // a selection is only recorded while enabled and when the spinner carries no tag
                if(listenersEnabled && parent.getTag() == null)
                {
                    // adapter and network must be assigned before the first selection arrives.
                    // The listener (the network list) then refreshes its switch-all state.
                    network.leadingWidgetId = adapter.getItem(position).value;

                    // An empty id means the default entry was chosen, so the network stores its
                    // own value instead of following a leading widget.
                    if(TextUtils.isEmpty(network.leadingWidgetId))
                    {
                        network.storeValue = true;
                    }
                    else
                    {
                        network.storeValue = false;
                    }

                    // mark as modified
                    network.dirty = true;

                    CommunicationNetworkHolder.this.listener.refreshSwitchAll();
                }

                // The tag is cleared after every callback. A tag set before a programmatic
                // setSelection therefore suppresses exactly that one selection.
                parent.setTag(null);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // nothing...
            }
        });

        // Switch changes are handled separately, with this holder passed along as context.
        activeSwitch.setOnCheckedChangeListener(new CheckedChangeHandler(this));
    }

    /**
     * Moves the spinner to match the network's state without changing the network itself.
     */
    public final void updateEnabled(boolean enableSelection)
    {
        // Selects the first entry whose value equals leadingWidgetId. If no entry matches, the
        // current selection stays.
        if(enableSelection)
        {
            for(int i = 0; i < adapter.getCount(); ++i)
            {
                WidgetItem valueItem = adapter.getItem(i);

                if(valueItem.value.equals(network.leadingWidgetId))
                {
                    widgetSpinner.setSelection(i);

                    return;
                }
            }
        }
        else
        {
            // Position 0 is expected to be the default entry.
            widgetSpinner.setSelection(0);
        }
    }

    /**
     * Spinner entry whose label is shown through toString and whose value is the widget id it
     * stands for.
     */
    public static class WidgetItem {

        public String label;
        public String value;

        public WidgetItem(WidgetModel widgetModel) {
            if (widgetModel != null) {
                label = String.format(AppUtils.getStringResource(R.string.widget_communication_network_initial_value_dependent), widgetModel.caption);
                value = widgetModel.widgetId;
            } else {
                label = AppUtils.getStringResource(R.string.widget_communication_network_initial_value_default);
                // The empty value is what makes the selection handler set storeValue to true.
                value = "";
            }
        }

        @Override
        public String toString() {
            return label;
        }
    }
}
