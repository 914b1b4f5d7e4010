package infor;

import android.view.View;
import android.widget.AdapterView;

/**
 * The collapsing direction picked in the widget display properties. Spinner positions are none, top, right,
 * bottom, left; the stored modes are 0 none, 2 top, 3 right, 4 bottom, 1 left (as the page maps them back).
 */
public final class CollapseModeSelectedListener implements AdapterView.OnItemSelectedListener {
    private static final short[] MODES = {0, 2, 3, 4, 1};

    public final WidgetDisplayPropertiesFragment fragment;

    public CollapseModeSelectedListener(WidgetDisplayPropertiesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        short mode = MODES[position];
        if (fragment.widget.model.collapsingDirection == mode) {
            return;
        }
        fragment.widget.model.collapsingDirection = mode;
        fragment.widget.model.dashboard.updateModifiedState(true);
        if (fragment.propertyListener != null) {
            fragment.propertyListener.onPropertyChanged(new ValueChange(fragment.widget, "collapsingdirection", (int) mode));
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
