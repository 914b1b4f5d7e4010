/*
 * Helpers that change a compound button's checked state only when it differs, and install a change
 * listener that runs an optional extra listener and then an action.
 */
package infor;

import android.widget.CompoundButton;

public class CompoundButtonUtils {
  public static void setCheckedSilently(CompoundButton button, boolean checked) {
    // setChecked is skipped when the button already has the requested state.
    if (button.isChecked() != checked) {
      button.setChecked(checked);
    }
  }

  public static void setCheckedChangeAction(CompoundButton button, final CompoundButton.OnCheckedChangeListener additionalListener, final Action onChangeAction) {
    // A null action removes the listener entirely, even when additionalListener is given.
    if (onChangeAction == null) {
      button.setOnCheckedChangeListener(null);
    } else {
      button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
          CompoundButton.OnCheckedChangeListener listener = additionalListener;
          // additionalListener is optional and always runs before onChangeAction.
          if (listener != null) {
            listener.onCheckedChanged(buttonView, isChecked);
          }
          onChangeAction.run();
        }
      });
    }
  }
}
