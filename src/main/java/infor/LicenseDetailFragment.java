package infor;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.branerix.Dashboards.R;

/**
 * The licence of one open-source component (a row of {@link LicensesFragment}): its name and
 * version, then the licence text. The component is set in {@link #appInfo} before the fragment is
 * shown; it isn't kept across re-creation, so a re-created fragment shows nothing.
 */
public class LicenseDetailFragment extends BaseFragment {
    public AppInfo appInfo;

    @Override
    public String getTitle(Context context) {
        return appInfo != null ? appInfo.getAppName() : context.getString(R.string.about_third_party_licenses);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.license_detail_fragment, container, false);
        if (appInfo != null) {
            TextView name = view.findViewById(R.id.license_detail_name);
            name.setText(appInfo.getAppVersion() == null ? appInfo.getAppName() : appInfo.getAppName() + " " + appInfo.getAppVersion());
            TextView text = view.findViewById(R.id.license_detail_text);
            text.setText(appInfo.getLicenseText());
        }
        return view;
    }
}
