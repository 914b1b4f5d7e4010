package infor;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.branerix.Dashboards.R;
import com.branerix.android.commonui.core.uicomponents.CUIRowItem;
import com.branerix.dashboards.dashboard.widget.WidgetModel;

/**
 * The general page of the widget properties editor: the widget's caption, its source (opens the source
 * page) and the values of its configuration fields, each reported to the editor as a change.
 */
public class LanguageSettingsFragment extends PropertiesPage {
    public static final int DEFAULT_INDEX = 0;
    public static final int defaultPosition = 0;
    public static final int defaultMode = 0;

    public EditText captionEdit;
    public CUIRowItem sourceRow;

    @Override
    public String getTitle(Context context) {
        return host instanceof BaseDialogFragment ? context.getString(R.string.widget_properties_general_title) : null;
    }

    @Override
    public String getDefaultTitle(Context context) {
        return context.getString(R.string.widget_properties_general_title);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.widget_properties_fragment_general, container, false);
        captionEdit = view.findViewById(R.id.widget_properties_caption);
        sourceRow = view.findViewById(R.id.widget_properties_source);
        captionEdit.setText(widget.model.caption);
        // The caption is taken when the field loses focus, like the other text fields of the page.
        captionEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    commitInput(captionEdit, false);
                }
            }
        });
        sourceRow.setOnClickListener(new DispatchingClickListener(this));
        // A web-page widget also offers its page's scroll bars and sandbox (config.scrollbars /
        // config.sandbox); the switches start from the widget's configuration.
        if (widget.model.widgetType == WidgetModel.WidgetType.WebView) {
            android.widget.CompoundButton scrollbars = view.findViewById(R.id.widget_properties_scrollbars);
            android.widget.CompoundButton sandbox = view.findViewById(R.id.widget_properties_sandbox);
            scrollbars.setChecked(widget.model.config.optBoolean("scrollbars", true));
            sandbox.setChecked(widget.model.config.optBoolean("sandbox", false));
            scrollbars.setOnCheckedChangeListener(new SwitchListener(this, 0));
            sandbox.setOnCheckedChangeListener(new SwitchListener(this, 1));
            scrollbars.setVisibility(View.VISIBLE);
            sandbox.setVisibility(View.VISIBLE);
        }
        return view;
    }

    /**
     * Takes the caption typed into the field. With {@code done} (the keyboard's done action) the
     * keyboard is also hidden; the field keeps the focus, so leaving it later commits again (the
     * same value).
     */
    public void commitInput(EditText editText, boolean done) {
        propertyListener.onPropertyChanged(new ValueChange(widget, "caption", AppUtils.getTrimmedText(editText)));
        if (done) {
            AppUtils.hideKeyboard(editText, getActivity());
        }
    }

    /** The value of a configuration field of the widget ("" when it has none). */
    public String getFieldValue(String dataField) {
        return widget.model.config.optString(dataField);
    }

    /** A configuration field got a new value: the editor applies it to the widget and its page. */
    public void updateField(String dataField, String value) {
        propertyListener.onPropertyChanged(new ValueChange(widget, "config." + dataField, value));
    }
}
