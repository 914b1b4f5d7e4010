/*
 * Restores its theme, date selector and calendar constraints in onCreate, then lets the date
 * selector build its view. Selections reported from that view are passed to every registered
 * selection listener. onSaveInstanceState writes the same three values under the same keys
 * onCreate reads, so they survive recreation. onCreate must run before onCreateView, which depends
 * on both themeResId and dateSelector.
 */
package infor;

import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Picker fragment whose view is created by its date selector.
 */
public final class DatePickerFragment<S> extends SelectionFragment<S> {

  public int themeResId;
  public kc0<S> dateSelector;
  public com.google.android.material.datepicker.CalendarConstraints calendarConstraints;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Saved state comes first, so a recreated fragment keeps the values it saved. On first
    // creation the arguments bundle supplies them instead.
    Bundle bundle = savedInstanceState == null ? arguments : savedInstanceState;
    themeResId = bundle.getInt("THEME_RES_ID_KEY");
    dateSelector = (kc0<S>) bundle.getParcelable("DATE_SELECTOR_KEY");
    calendarConstraints = (com.google.android.material.datepicker.CalendarConstraints) bundle.getParcelable("CALENDAR_CONSTRAINTS_KEY");
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater,
      ViewGroup container,
      Bundle savedInstanceState) {
    // The inflater is cloned with a theme wrapper so the selector's views use themeResId without
    // changing the host's theme.
    LayoutInflater inflaterWithThemeOverlay =
        inflater.cloneInContext(new ContextThemeWrapper(requireContext(), themeResId));
    return dateSelector.createView(
        inflaterWithThemeOverlay,
        container,
        savedInstanceState,
        calendarConstraints,
        new ValueConsumer<S>() {
          @Override
          public void accept(S selection) {
            for (ValueConsumer<S> listener : selectionListeners) {
              listener.accept(selection);
            }
          }
        });
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    outState.putInt("THEME_RES_ID_KEY", themeResId);
    outState.putParcelable("DATE_SELECTOR_KEY", dateSelector);
    outState.putParcelable("CALENDAR_CONSTRAINTS_KEY", calendarConstraints);
  }
}
