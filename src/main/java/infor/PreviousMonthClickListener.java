/*
 * Click handler that moves a month calendar back one page. It takes the last visible item position
 * minus one and uses it to pick the month from the pager adapter.
 */
package infor;

import android.view.View;

public class PreviousMonthClickListener implements View.OnClickListener {
	public final com.google.android.material.datepicker.MonthsPagerAdapter selector;
	public final com.google.android.material.datepicker.MaterialCalendar calendar;

	public PreviousMonthClickListener(com.google.android.material.datepicker.MaterialCalendar calendar, com.google.android.material.datepicker.MonthsPagerAdapter selector) {
		this.calendar = calendar;
		this.selector = selector;
	}

	@Override
	public void onClick(View v) {
		int previousVisibleItem;
		// At position 0 the result is -1 and the click does nothing. From position 3 it moves to
		// the month on page 2.
		if ((previousVisibleItem = this.calendar.getLayoutManager().findLastVisibleItemPosition() - 1) >= 0) {
			this.calendar.setCurrentMonth(this.selector.getPageMonth(previousVisibleItem));
		}

	}
}
