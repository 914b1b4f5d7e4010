/*
 * Lists third-party licences fetched from the backend each time the fragment starts. onCreateView
 * inflates the layout and keeps the list and progress bar, which onStart later uses. onStart sends
 * a request that is marked to always refresh. On success, the parsed AppInfo array becomes a new
 * adapter and the progress bar is hidden; on error, an alert is shown if the activity is still
 * running. Each row shows a component's name and version, and tapping it opens that licence as a
 * nested fragment.
 */
package infor;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.branerix.Dashboards.R;
import com.branerix.android.commonui.core.uicomponents.CUIRowItem;
import com.branerix.dashboards.backend_communicator.BackendCommunicator;
import com.branerix.dashboards.backend_communicator.BackendRequest;
import com.branerix.dashboards.backend_communicator.UrlBuilder;

import java.net.URI;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class LicensesFragment extends BaseFragment {
    public static final int DEFAULT_INDEX = 0;
    public RecyclerView licensesList;
    public ProgressBar loadingProgressBar;

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.about_third_party_licenses);
    }

    /**
     * Keeps the row item looked up once per inflated row, so binding does not search the view tree
     * again.
     */
    public class LicenseViewHolder extends RecyclerView.ViewHolder {
        public static final int DEFAULT_POSITION = 0;
        public CUIRowItem rowItem;

        public LicenseViewHolder(View itemView) {
            super(itemView);
            this.rowItem = itemView.findViewById(R.id.licences_list_item);
        }
    }

    /**
     * The adapter reads the list it is given directly, so the item count always follows that
     * list's size.
     */
    public class LicenseAdapter extends RecyclerView.Adapter {
        public List<AppInfo> licenses;

        public LicenseAdapter(List<AppInfo> licenses) {
            this.licenses = licenses;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView attaches each row itself.
            return new LicenseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.licenses_list_item, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            LicenseViewHolder holder = (LicenseViewHolder) viewHolder;
            AppInfo license = this.licenses.get(position);
            holder.rowItem.setLabel(license.getAppName());
            holder.rowItem.setDescription(license.getAppVersion());
            // Recycled holders are bound again for new positions, so the listener is replaced on
            // every bind and captures that position's entry.
            holder.rowItem.setOnClickListener(view -> showLicense(license));
        }

        @Override
        public int getItemCount() {
            return this.licenses.size();
        }
    }

    /** Shows the licence of the component in the same host, on top of this list. */
    public void showLicense(AppInfo license) {
        LicenseDetailFragment detailFragment = new LicenseDetailFragment();
        // The entry is set before the detail fragment is shown, so the detail view has the data it
        // needs when it is displayed.
        detailFragment.appInfo = license;
        host.showNestedFragment(detailFragment, "License detail fragment", true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.licenses_list_fragment, container, false);
        this.licensesList = view.findViewById(R.id.licenses_list);
        // Orientation 1 is LinearLayoutManager.VERTICAL, and false means the items are not
        // reversed.
        this.licensesList.setLayoutManager(new LinearLayoutManager(getActivity(), 1, false));
        this.loadingProgressBar = view.findViewById(R.id.licences_loading_progress_bar);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        TaskCallback<Object> callback = new TaskCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                // The cast assumes the parsed result is an AppInfo array; any other type throws a
                // ClassCastException here.
                AppInfo[] value = (AppInfo[]) result;
                // 8 is View.GONE, so the progress bar stops taking up space once the list appears.
                LicensesFragment.this.loadingProgressBar.setVisibility(8);
                LicensesFragment.this.licensesList.setAdapter(new LicenseAdapter(Arrays.asList(value)));
            }

            @Override
            public void onError(ApiError error) {
                // The alert is skipped when the fragment has no activity or its activity is
                // finishing.
                if (LicensesFragment.this.getActivity() != null && !LicensesFragment.this.getActivity().isFinishing()) {
                    AlertBuilder.showMessage(AppUtils.getStringResource(R.string.about_third_party_licenses_error), error.getMessageText());
                }
            }

            @Override
            public void onCancelled() {
            }
        };
        URI uri = UrlBuilder.parseUri(UrlBuilder.getTemplate(UrlBuilder.Endpoint.OSS_LICENSES));
        BackendRequest request = SessionManager.getInstance().createRequest(uri, new ParsedArrayCallback(callback));
        // The flag is set before start2 so it applies to this request; each onStart sends a new
        // one.
        request.alwaysRefresh = true;
        request.start2();
    }
}
