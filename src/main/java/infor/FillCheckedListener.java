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
					// dirty and reports the change; lastAction must be a WidgetPropertiesFragment.
					if (button == fragment.fillHorizontalRow.getCheckBox()) {
						fragment.widget.widgetModel.fillHorizontal = checked;
						fragment.widget.widgetModel.dashboard.markDirty();
						((WidgetPropertiesFragment) fragment.lastAction)
								.onPropertyChanged(new ValueChange(fragment.widget, "fillhorizontal", checked));
						return;
					}
					if (button == fragment.fillVerticalRow.getCheckBox()) {
						fragment.widget.widgetModel.fillVertical = checked;
						fragment.widget.widgetModel.dashboard.markDirty();
						((WidgetPropertiesFragment) fragment.lastAction)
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
