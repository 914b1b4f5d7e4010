package infor;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.branerix.Dashboards.R;
import com.branerix.dashboards.dashboard.widget.WidgetModel;

/**
 * The source of a widget (opened from the general properties page): the content it shows and where that
 * content comes from.
 */
public class WidgetSourceFragment extends BaseFragment {
    public WidgetModel widgetModel;
    public PendingItemFragment pendingItemFragment;

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.widget_properties_source);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.widget_source_fragment, container, false);
        ((TextView) view.findViewById(R.id.widget_source_caption)).setText(widgetModel.caption);
        ((TextView) view.findViewById(R.id.widget_source_content)).setText(widgetModel.content);
        return view;
    }
}
