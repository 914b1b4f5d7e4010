package infor;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.branerix.dashboards.dashboard.widget.WidgetFragment;

/**
 * A page of the widget properties editor (WidgetPropertiesFragment): it edits the editor's widget and
 * reports each change to the editor.
 */
public abstract class PropertiesPage extends BaseFragment {
    /** The editor this page is shown in, and the widget it edits. */
    public WidgetPropertiesFragment propertyListener;
    public WidgetFragment widget;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Fragment parent = getParentFragment();
        if (parent instanceof WidgetPropertiesFragment) {
            propertyListener = (WidgetPropertiesFragment) parent;
            widget = propertyListener.widget;
        }
    }

    /** The subtitle of the page; none by default. */
    public String getSubtitle(Context context) {
        return null;
    }

    /** The title of the page's tab in the editor. */
    public String getDefaultTitle(Context context) {
        return getSubtitle(context);
    }
}
