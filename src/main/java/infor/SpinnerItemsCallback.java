/*
 * Fills a spinner in the connection editor form with options from a request. On success it builds
 * entries from the response's items array, may put a blank entry first, selects the entry matching
 * the stored parameter, and reports later choices back to the host. Cancel, error and success each
 * remove the request from the host's pending set. On error the spinner is hidden and the message
 * is shown in its place.
 */
package infor;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.branerix.Dashboards.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SpinnerItemsCallback implements TaskCallback<Object> {

    public final ConnectionEditorFragment host;
    public final FormControl item;
    public final Spinner spinner;
    /**
     * The handle that is removed from host.pendingRequests when the request finishes.
     */
    public final DbHolder pendingRequest;
    public final View rootView;

    public SpinnerItemsCallback(ConnectionEditorFragment host, FormControl item, Spinner spinner, DbHolder pendingRequest, View rootView) {
        this.host = host;
        this.item = item;
        this.spinner = spinner;
        this.pendingRequest = pendingRequest;
        this.rootView = rootView;
    }

    @Override
    public void onCancelled() {
        host.pendingRequests.remove(pendingRequest);
    }

    @Override
    public void onError(ApiError error) {
        spinner.setVisibility(View.GONE);
        // The error text view comes from rootView, which is expected to contain R.id.error_text.
        TextView errorText = (TextView) rootView.findViewById(R.id.error_text);
        errorText.setText(error.getDisplayMessage());
        errorText.setVisibility(View.VISIBLE);
        host.pendingRequests.remove(pendingRequest);
    }

    @Override
    public void onSuccess(Object result) {
        JSONObject flowStatus = (JSONObject) result;

        List<SelectableItems.SelectableItem> items = new ArrayList<>();
        try {
            JSONArray flowItems = flowStatus.getJSONArray("items");
            for (int i = 0; i < flowItems.length(); i++) {
                items.add(new SelectableItems.SelectableItem(flowItems.getJSONObject(i)));
            }
            // The blank entry has an empty value and the control's emptyText, and it is added at
            // index 0; the cast requires the control to be a SelectableItems.
            if (item.allowBlank) {
                items.add(0, new SelectableItems.SelectableItem("", ((SelectableItems) item).emptyText));
            }
            ArrayAdapter<SelectableItems.SelectableItem> adapter = new ArrayAdapter<>(host.requireActivity(), android.R.layout.simple_spinner_item, items);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner.setAdapter(adapter);
            String value = host.getParameter(item.dataField);
            // The first entry whose value equals the stored parameter is selected without
            // animation; if none matches, including when the parameter is null, the adapter's
            // default selection stays.
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).value.equals(value)) {
                    spinner.setSelection(i, false);
                    break;
                }
            }
            final List<SelectableItems.SelectableItem> itemsRef = items;
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // The position indexes the same list the adapter was built from, so it maps
                    // straight to the entry's value.
                    host.onValueChanged(item.dataField, itemsRef.get(position).value);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            host.pendingRequests.remove(pendingRequest);
        } catch (JSONException e) {
            // Malformed JSON goes down the error path, which hides the spinner, shows the message
            // and removes the pending request.
            onError(new ApiError(e));
        }
    }
}
