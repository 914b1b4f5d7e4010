package infor;

import android.view.View;

import com.branerix.dashboards.dashboard.properties.LayoutPropertiesFragment;
import com.branerix.dashboards.dashboard.properties.SizePropertiesFragment;

/**
 * A row of the dashboard layout properties: kind 0 opens the editor of the width, kind 1 that of the height.
 */
public final class LayoutClickListener implements View.OnClickListener {
    public final LayoutPropertiesFragment fragment;
    public final int kind;

    public LayoutClickListener(LayoutPropertiesFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        SizePropertiesFragment.show(fragment.widgetModel, fragment.presenter, fragment, kind == 0 ? 1 : 2);
    }
}
