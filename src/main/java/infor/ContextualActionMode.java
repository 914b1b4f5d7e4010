/*
 * Action mode backed by an ActionBarContextView. Title, subtitle and custom view are forwarded to
 * that view. The menu is a MenuBuilder whose item selections and mode changes are routed to the
 * supplied callback. invalidate asks the callback to prepare the menu again, and finish notifies
 * the callback at most once, guarded by the finished flag.
 */
package infor;

import android.content.Context;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.ActionBarContextView;

import java.lang.ref.WeakReference;

public class ContextualActionMode extends ActionModeBase implements androidx.appcompat.view.menu.MenuBuilder.Callback {
	public ActionModeBase.Callback callback;
	/**
	 * Held weakly so this mode does not keep the custom view alive on its own.
	 */
	public WeakReference<View> customViewRef;
	public Context context;
	public ActionBarContextView contextView;
	public boolean finished;
	public androidx.appcompat.view.menu.MenuBuilder menu;

	public ContextualActionMode(final Context context, final ActionBarContextView contextView, final ActionModeBase.Callback callback, final boolean focusable) {
		this.context = context;
		this.contextView = contextView;
		this.callback = callback;
		final androidx.appcompat.view.menu.MenuBuilder menu = new androidx.appcompat.view.menu.MenuBuilder(contextView.getContext());
		// New menu items default to show-as-action 1, which is MenuItem.SHOW_AS_ACTION_IF_ROOM.
		menu.setDefaultShowAsAction(1);
		this.menu = menu;
		// Registers this mode as the menu callback so item selections reach onMenuItemSelected and
		// mode changes reach onMenuModeChange.
		menu.setCallback(this);
	}

	@Override
	public boolean onMenuItemSelected(final androidx.appcompat.view.menu.MenuBuilder menu, final MenuItem menuItem) {
		return this.callback.onActionItemClicked(this, menuItem);
	}

	@Override
	public void onMenuModeChange(final androidx.appcompat.view.menu.MenuBuilder e) {
		// The callback re-prepares the menu before the overflow is shown, so the overflow reflects
		// the current item state.
		this.invalidate();
		final androidx.appcompat.widget.ActionMenuPresenter presenter = this.contextView.mActionMenuPresenter;
		if(presenter != null) {
			presenter.showOverflowMenu();
		}
	}

	@Override
	public void finish() {
		// Repeated finish calls return here, so onDestroyActionMode runs at most once per mode.
		if(this.finished) {
			return;
		}
		this.finished = true;
		// 32 is AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED, sent before the callback tears the
		// mode down.
		this.contextView.sendAccessibilityEvent(32);
		this.callback.onDestroyActionMode(this);
	}

	@Override
	public View getCustomView() {
		final WeakReference<View> customViewRef = this.customViewRef;
		View view;
		if(customViewRef != null) {
			view = customViewRef.get();
		} else {
			// The result is null when no custom view was set or it was cleared, and also when the
			// weakly held view has been collected.
			view = null;
		}
		return view;
	}

	@Override
	public Menu getMenu() {
		return this.menu;
	}

	@Override
	public MenuInflater getMenuInflater() {
		// A new inflater is made on each call, bound to the context view's context rather than the
		// stored context field.
		return new AppMenuInflater(this.contextView.getContext());
	}

	@Override
	public CharSequence getSubtitle() {
		return this.contextView.getSubtitle();
	}

	@Override
	public CharSequence getTitle() {
		return this.contextView.getTitle();
	}

	@Override
	public void invalidate() {
		this.callback.onPrepareActionMode(this, this.menu);
	}

	@Override
	public boolean isTitleOptional() {
		return this.contextView.x;
	}

	@Override
	public void setCustomView(final View customView) {
		this.contextView.setCustomView(customView);
		WeakReference<View> customViewRef;
		if(customView != null) {
			customViewRef = new WeakReference<View>(customView);
		} else {
			customViewRef = null;
		}
		this.customViewRef = customViewRef;
	}

	@Override
	public void setSubtitle(final int n) {
		// String resources are resolved with the stored context, while the menu and inflater use
		// the context view's context.
		String string = this.context.getString(n);
		this.contextView.setSubtitle(string);
	}

	@Override
	public void setSubtitle(final CharSequence subtitle) {
		this.contextView.setSubtitle(subtitle);
	}

	@Override
	public void setTitle(final int n) {
		String string = this.context.getString(n);
		this.contextView.setTitle(string);
	}

	@Override
	public void setTitle(final CharSequence title) {
		this.contextView.setTitle(title);
	}

	@Override
	public void setTitleOptionalHint(final boolean titleOptional) {
		// The hint is kept in the inherited field and also pushed to the context view.
		this.titleOptionalHint = titleOptional;
		this.contextView.setTitleOptional(titleOptional);
	}
}
