/*
 * Listens to one switch for one settings fragment; the id fixed at construction picks the branch.
 * Each toggle builds a ValueChange for the fragment's widget and hands it to the fragment's
 * property listener.
 */
package infor;

import android.widget.CompoundButton;

public final class SwitchListener implements CompoundButton.OnCheckedChangeListener {
	public final int switchId;
	public final LanguageSettingsFragment owner;

	public SwitchListener(LanguageSettingsFragment owner, int switchId) {
		this.switchId = switchId;
		this.owner = owner;
	}

	@Override
	public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
		// Id 0 enables or disables preview scrolling immediately and applies "config.scrollbars".
		// Any other id applies "config.sandbox" only. The page's property editor applies the change.
		switch (this.switchId) {
			case 0: {
				LanguageSettingsFragment fragment = this.owner;
				int mode = LanguageSettingsFragment.defaultMode;
				// The web view changes before the listener is told, so scrolling reacts even if
				// the listener then fails.
				fragment.widget.webView.setScrollEnabled(isChecked);
				// The fragment's widget and propertyListener must already be set, or this throws
				// NullPointerException.
				WidgetPropertiesFragment listener = fragment.propertyListener;
				ValueChange change = new ValueChange(fragment.widget, "config.scrollbars", isChecked);
				listener.onPropertyChanged(change);
				return;
			}
			// Every id other than 0, negative ids included, lands here.
			default: {
				LanguageSettingsFragment fragment = this.owner;
				int mode = LanguageSettingsFragment.defaultMode;
				WidgetPropertiesFragment listener = fragment.propertyListener;
				ValueChange change = new ValueChange(fragment.widget, "config.sandbox", isChecked);
				listener.onPropertyChanged(change);
				return;
			}
		}
	}
}
