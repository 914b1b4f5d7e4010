/*
 * Adapts a DashboardMenu to Android's SubMenu interface. Every header and icon setter forwards to
 * the wrapped menu and returns this wrapper, so calls can be chained. getItem passes the menu's
 * item through the inherited wrapMenuItem.
 */
package infor;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

public class SubMenuWrapper extends MenuWrapper implements SubMenu {
	/**
	 * This typed field lets the SubMenu methods call DashboardMenu directly; the constructor also
	 * hands the same object to MenuWrapper.
	 */
	public final DashboardMenu menu;

	public SubMenuWrapper(Context context, DashboardMenu menu) {
		super(context, menu);
		this.menu = menu;
	}

	@Override
	public void clearHeader() {
		menu.clearHeader();
	}

	@Override
	public MenuItem getItem() {
		// The wrapped menu's item goes through wrapMenuItem before it is returned as a MenuItem.
		return wrapMenuItem(menu.getItem());
	}

	@Override
	public SubMenu setHeaderIcon(int icon) {
		menu.setHeaderIcon(icon);
		return this;
	}

	@Override
	public SubMenu setHeaderTitle(int title) {
		menu.setHeaderTitle(title);
		return this;
	}

	@Override
	public SubMenu setHeaderView(View view) {
		menu.setHeaderView(view);
		return this;
	}

	@Override
	public SubMenu setIcon(int iconRes) {
		menu.setIcon(iconRes);
		return this;
	}

	@Override
	public SubMenu setHeaderIcon(Drawable icon) {
		menu.setHeaderIcon(icon);
		return this;
	}

	@Override
	public SubMenu setHeaderTitle(CharSequence title) {
		menu.setHeaderTitle(title);
		return this;
	}

	@Override
	public SubMenu setIcon(Drawable icon) {
		menu.setIcon(icon);
		return this;
	}
}
