package infor;

import android.widget.CompoundButton;

/**
 * Mode 0 handles the two fill checkboxes; every other mode re-applies the margins. Both react only
 * while owner.isUpdating is true.
 */
public final class FillCheckedListener implements CompoundButton.OnCheckedChangeListener {

	public final int mode;
	public final WidgetPropertiesFragment2 owner;

	@Override
	public final void onCheckedChanged(CompoundButton button, boolean checked) {
		switch (mode) {
			default: {
				if (owner.isUpdating) {
					owner.applyMargins();
				}
				return;
			}
			case 0: {
				WidgetPropertiesFragment2 fragment = owner;
				if (fragment.isUpdating) {
					// The button is matched by identity against each row's checkbox, and a button
					// matching neither is ignored. A match updates the model, marks the dashboard
					// dirty and reports the change to the editor.
					if (button == fragment.fillHorizontalRow.getCheckBox()) {
						fragment.widget.model.fillHorizontal = checked;
						fragment.widget.model.dashboard.updateModifiedState(true);
						fragment.propertyListener
								.onPropertyChanged(new ValueChange(fragment.widget, "fillhorizontal", checked));
						return;
					}
					if (button == fragment.fillVerticalRow.getCheckBox()) {
						fragment.widget.model.fillVertical = checked;
						fragment.widget.model.dashboard.updateModifiedState(true);
						fragment.propertyListener
								.onPropertyChanged(new ValueChange(fragment.widget, "fillvertical", checked));
						return;
					}
				}
				return;
			}
		}
	}

	public FillCheckedListener(WidgetPropertiesFragment2 widgetPropFragm, int mode) {
		this.mode = mode;
		this.owner = widgetPropFragm;
	}
}
