package infor;

import android.widget.CompoundButton;

/**
 * A check box of a connection's settings form: its state is the parameter's value ("true" or
 * "false").
 */
public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final ConnectionEditorFragment fragment;
    public final FormControl control;

    public CheckedChangeListener(ConnectionEditorFragment fragment, FormControl control) {
        this.fragment = fragment;
        this.control = control;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        fragment.onValueChanged(control.dataField, String.valueOf(isChecked));
    }
}
