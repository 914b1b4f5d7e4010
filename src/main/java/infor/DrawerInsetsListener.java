package infor;

import android.view.View;
import android.view.WindowInsets;

import androidx.drawerlayout.widget.DrawerLayout;

public class DrawerInsetsListener implements View.OnApplyWindowInsetsListener {

	public DrawerInsetsListener(DrawerLayout drawerLayout)
	{
		// nothing...
	}

	@Override
	public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
		final DrawerLayout drawerLayout = (DrawerLayout) v;

		// Stores the insets and whether there is a top inset; drawing stays enabled when there is a
		// top inset or a background.
		drawerLayout.setChildInsets(insets, insets.getSystemWindowInsetTop() > 0);

		drawerLayout.requestLayout();

		// The system window insets are consumed, so the layout's children do not receive them.
		return insets.consumeSystemWindowInsets();
	}
}
