/*
 * Click listener that toggles a MaterialCalendar's calendarSelector between 1 and 2 through
 * setSelector.
 */
package infor;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.datepicker.MaterialCalendar;

/**
 * Click listener which switches the owner's view mode between 1 and 2.
 */
public class ViewModeToggleListener implements View.OnClickListener {

  public final MaterialCalendar owner;

  public ViewModeToggleListener(@NonNull MaterialCalendar owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View view) {
    // Any value other than 1 or 2 is left as it is, so a click does nothing in that case.
    int dialogViewMode = owner.calendarSelector;
    if (dialogViewMode == 2) {
      owner.setSelector(1);
    } else if (dialogViewMode == 1) {
      owner.setSelector(2);
    }
  }
}
