package infor;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.TextView;

import com.branerix.dashboards.dashboard.model.Dashboard;
import com.branerix.dashboards.dashboard.properties.PropertyChange;
import com.branerix.dashboards.dashboard.properties.SizePropertiesFragment;

/**
 * The value typed into a field of the size editor is taken when the keyboard action is pressed: kind 0 the
 * exact size, 1 the percentage, 2 the maximum, of the edited dimension. The previous size or maximum is kept
 * for a cancel; the change is reported as LAYOUT, like the toggles do.
 */
public final class SizeEditorActionListener implements TextView.OnEditorActionListener {
    public final SizePropertiesFragment properties;
    public final int kind;

    public SizeEditorActionListener(SizePropertiesFragment properties, int kind) {
        this.properties = properties;
        this.kind = kind;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (TextUtils.isEmpty(view.getText())) {
            return false;
        }
        int value = Integer.parseInt(view.getText().toString().trim());
        Dashboard dashboard = properties.dashboard;
        boolean width = properties.dimension == 1;
        properties.setLoading(true);
        dashboard.updateModifiedState(true);
        switch (kind) {
            case 0:
                properties.savedValue = width ? dashboard.width : dashboard.height;
                if (width) {
                    dashboard.width = value;
                } else {
                    dashboard.height = value;
                }
                break;
            case 1:
                if (width) {
                    dashboard.percentageWidth = value;
                } else {
                    dashboard.percentageHeight = value;
                }
                break;
            default:
                properties.savedValue = width ? dashboard.maxWidth : dashboard.maxHeight;
                if (width) {
                    dashboard.maxWidth = value;
                } else {
                    dashboard.maxHeight = value;
                }
                break;
        }
        properties.changeListener.onProperties(new PropertyChange(dashboard, width ? 1 : 2, PropertyChange.ChangeType.LAYOUT));
        return false;
    }
}
