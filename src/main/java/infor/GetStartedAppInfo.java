/*
 * Supplies the app-description page of the get-started flow: body text from a string resource, no
 * header, and phone and tablet screenshots. The device type and color theme arguments are ignored.
 */
package infor;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public final class GetStartedAppInfo extends GetStartedFragment {
    @Override
    public String getBodyText(DeviceType deviceType) {
        String string = getString(com.branerix.Dashboards.R.string.get_started_app_description);
        return string;
    }

    @Override
    public String getHeaderText(DeviceType deviceType) {
        return null;
    }

    @Override
    public Drawable getPhoneImage(ColorTheme colorTheme) {
        Resources resources = getResources();
        // The activity's theme is used when attached; when detached, a null theme loads the
        // drawable without theme attributes.
        return resources.getDrawable(com.branerix.Dashboards.R.drawable.get_started_app_screenshot_phone, getActivity() == null ? null : getActivity().getTheme());
    }

    @Override
    public Drawable getTabletImage(ColorTheme colorTheme) {
        Resources resources = getResources();
        return resources.getDrawable(com.branerix.Dashboards.R.drawable.get_started_app_screenshot_tablet, getActivity() == null ? null : getActivity().getTheme());
    }
}
