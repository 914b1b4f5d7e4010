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
		// Any other id applies "config.sandbox" only. configListener must be a ConfigEditor, or
		// the cast fails.
		switch (this.switchId) {
			case 0: {
				SettingsFragmentBase fragment = this.owner;
				int mode = LanguageSettingsFragment.defaultMode;
				fragment.config.previewView.setScrollEnabled(isChecked);
				ConfigListener listener = fragment.configListener;
				ConfigChange change = new ConfigChange(fragment.config, "config.scrollbars", isChecked);
				((ConfigEditor) listener).applyChange(change);
				return;
			}
			default: {
				SettingsFragmentBase fragment = this.owner;
				int mode = LanguageSettingsFragment.defaultMode;
				ConfigListener listener = fragment.configListener;
				ConfigChange change = new ConfigChange(fragment.config, "config.sandbox", isChecked);
				((ConfigEditor) listener).applyChange(change);
				return;
			}
		}
	}
}
