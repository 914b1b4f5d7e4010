/*
 * Shows the dashboard background colour in a colour panel and, when editing is allowed, routes
 * taps on it to a DispatchingClickListener. colorListener is created once, when the fragment is
 * constructed, as a MultiplexListener bound to this fragment.
 */
package com.branerix.dashboards.dashboard.properties;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.branerix.Dashboards.R;

import infor.AppUtils;
import infor.BaseWidgetFragment;
import infor.DispatchingClickListener;
import infor.MultiplexListener;

import net.margaritov.preference.colorpicker.ColorPickerPanelView;

public class ThemePropertiesFragment extends BaseWidgetFragment {

    public static final int DEFAULT_VALUE = 0;

    public net.margaritov.preference.colorpicker.a.d colorListener;
    public ColorPickerPanelView colorPanel;

    public ThemePropertiesFragment() {
        colorListener = new MultiplexListener(this);
    }

    @Override
    public String getTitle() {
        return AppUtils.getStringResource(R.string.dashboard_properties_theme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dashboard_properties_fragment_theme, container, false);
        colorPanel = (ColorPickerPanelView) view.findViewById(R.id.dashboard_properties_background_color);
        // invalidate forces the panel to redraw with the colour just set.
        colorPanel.setColor(widgetModel.backgroundColor);
        colorPanel.invalidate();

        // Same editing rule as the layout page: a tablet screen, not save-as, and permission 1.
        // Without it the panel has no click listener and is display-only.
        boolean isEditable = AppUtils.isTabletScreen();
        isEditable = isEditable && !widgetModel.isSaveAs();
        isEditable = isEditable && widgetModel.hasProtectedPermission(1);
        if (isEditable) {
            colorPanel.setOnClickListener(new DispatchingClickListener(this));
        }

        return view;
    }
}
