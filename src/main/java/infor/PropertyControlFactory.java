/*
 * Builds the editor row for each form-control type and fills in colour controls. createControlView
 * picks a layout by the type's ordinal, sets its label, and applies read-only state, plus line,
 * hint and keyboard settings for text fields. bindColorControl finds the colour panel by the same
 * id that the colour layout uses, so it expects a view produced for a colour control. It then sets
 * the panel's colour from a string and wires a click handler. Values for the spinner and checkbox
 * are not set in this class.
 */
package infor;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.branerix.Dashboards.R;
import com.branerix.android.commonui.core.uicomponents.CUIInforCheckBox;

import net.margaritov.preference.colorpicker.ColorPickerPanelView;

public class PropertyControlFactory {

    /**
     * A null or empty value, or one Color.parseColor rejects, shows white. The click handler is
     * attached only when the field is editable and bindListeners is true, so passing false shows
     * the colour without making it clickable.
     */
    public static void bindColorControl(FormControl v, String value, Context context, View view, ValueChangeListener valueChangeListener, boolean bindListeners) {
        ColorPickerPanelView colorControl = view.findViewById(R.id.widget_properties_control_color_color);
        try {
            // TextUtils.isEmpty treats null as empty, so null also leads to white.
            if (!TextUtils.isEmpty(value)) {
                if (!value.startsWith("#")) {
                    // Example: "ff0000" becomes "#ff0000" and parses to red. "red" becomes "#red",
                    // which throws and falls back to white.
                    value = "#" + value;
                }
                colorControl.setColor(Color.parseColor(value));
            } else {
                colorControl.setColor(Color.WHITE);
            }
        }
        catch (IllegalArgumentException e) {
            colorControl.setColor(Color.WHITE);
        }
        if (!v.isReadOnly() && bindListeners) {
            // ViewClickHandler receives the context, the panel, the listener and the field itself.
            colorControl.setOnClickListener(new ViewClickHandler(context, colorControl, valueChangeListener, v));
        }
    }

    /**
     * Returns null for ordinals outside 0 to 6, so callers must handle a missing view.
     */
    public static View createControlView(LayoutInflater inflater, ViewGroup parent, FormControl field) {
        View view;
        FormControlType urlType = FormControlType.UrlTextView;
        // The cases depend on the declaration order of FormControlType, so reordering that enum
        // changes which layout each type gets.
        switch (field.type.ordinal()) {
            // Ordinals 0 to 2 share the text layout. Only TextView and UrlTextView get special
            // handling inside it.
            case 0:
            case 1:
            case 2: {
                view = inflater.inflate(R.layout.widget_properties_control_text_view, parent, false);
                String label = field.label;
                ((TextView) view.findViewById(R.id.widget_properties_control_text_view_label)).setText(label);
                EditText editText = (EditText) view.findViewById(R.id.widget_properties_control_text_view_value);
                // blankText shows as the placeholder while the field is empty.
                editText.setHint(field.blankText);
                boolean singleLine = true;
                // TextView fields are always multi-line. URL fields are multi-line only when lines
                // > 1. Because of short-circuiting, only URL fields are cast to TextFieldDefinition
                // here.
                if (field.type.equals(FormControlType.TextView) || (field.type.equals(urlType) && ((TextFieldDefinition) field).lines > 1)) {
                    singleLine = false;
                }
                editText.setSingleLine(singleLine);
                // The TextFieldDefinition cast is reached only for TextView fields and multi-line URL
                // fields.
                if (!singleLine) {
                    editText.setLines(((TextFieldDefinition) field).lines);
                }
                if (field.type.equals(urlType)) {
                    // Each flag is ORed onto the input type from the layout rather than replacing
                    // it. URL fields get the URI variation, and other text fields get sentence
                    // capitalisation.
                    editText.setRawInputType(editText.getInputType() | InputType.TYPE_TEXT_VARIATION_URI);
                } else {
                    editText.setRawInputType(editText.getInputType() | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
                }

                // A read-only field still shows its text but cannot be edited.
                editText.setEnabled(!field.isReadOnly());
                break;
            }
            // Ordinal 4: only the label and enabled state are set. The spinner gets no adapter in
            // this method.
            case 4: {
                view = inflater.inflate(R.layout.widget_properties_control_combo, parent, false);
                String label = field.label;
                ((TextView) view.findViewById(R.id.widget_properties_control_combo_label)).setText(label);
                Spinner spinner = (Spinner) view.findViewById(R.id.widget_properties_control_combo_spinner);
                spinner.setEnabled(!field.isReadOnly());
                break;
            }
            // Ordinal 6: the panel starts with the layout's colour until bindColorControl sets
            // one.
            case 6: {
                view = inflater.inflate(R.layout.widget_properties_control_color, parent, false);
                String label = field.label;
                ((TextView) view.findViewById(R.id.widget_properties_control_color_label)).setText(label);
                ColorPickerPanelView color = (ColorPickerPanelView) view.findViewById(R.id.widget_properties_control_color_color);
                color.setEnabled(!field.isReadOnly());
                break;
            }
            // Ordinal 3: the checked state is not set here.
            case 3: {
                view = inflater.inflate(R.layout.widget_properties_control_checkbox, parent, false);
                String label = field.label;
                ((TextView) view.findViewById(R.id.widget_properties_control_checkbox_label)).setText(label);
                CUIInforCheckBox checkBox = (CUIInforCheckBox) view.findViewById(R.id.widget_properties_control_checkbox_checkbox);
                checkBox.setEnabled(!field.isReadOnly());
                break;
            }
            // Ordinal 5: the label layout's root is itself the TextView, so the label goes
            // directly onto the returned view.
            case 5: {
                view = inflater.inflate(R.layout.widget_properties_control_label, parent, false);
                ((TextView) view).setText(field.label);
                break;
            }
            default: {
                view = null;
                break;
            }
        }
        return view;
    }

    /**
     * Receives a field's name and its new value as a string.
     */
    public interface ValueChangeListener {
        public void onValueChanged(String name, String value);
    }
}
