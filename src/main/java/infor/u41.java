/*
 * Abstract base for popup menus on the AppCompat menu framework. It provides static helpers that
 * measure a menu adapter's widest item and check whether any visible item has an icon. Item clicks
 * run the clicked item's action through the adapter's menu, and the action-view presenter hooks do
 * nothing.
 */
package infor;

import android.content.Context;
import android.graphics.Rect;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

public abstract class u41 implements AnchorSource, androidx.appcompat.view.menu.MenuPresenter, AdapterView.OnItemClickListener {
    public Rect f;

    /**
     * Returns the widest item view's width, capped at maxWidth. For items 120, 300 and 180 wide
     * with maxWidth 250, it returns 250 as soon as the second item is measured.
     */
    public static int m(ListAdapter listAdapter, ViewGroup viewGroup, Context context, int maxWidth) {
        androidx.appcompat.view.menu.MenuAdapter menuAdapter = (androidx.appcompat.view.menu.MenuAdapter) listAdapter;
        int size = menuAdapter.getCount();
        // Both specs are UNSPECIFIED with size 0, so each item reports its natural size.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
        FrameLayout frameLayout = null;
        View view = null;
        int currentType = 0;
        int widest = 0;
        for (int position = 0; position < size; position++) {
            int itemViewType = menuAdapter.getItemViewType(position);
            // A view is reused as convertView only for an item of the same view type; a type
            // change starts again with none.
            if (itemViewType != currentType) {
                view = null;
                currentType = itemViewType;
            }
            // One FrameLayout is created lazily and serves as the parent for every getView call.
            // An empty adapter never creates it and gets 0.
            if (frameLayout == null) {
                frameLayout = new FrameLayout(context);
            }
            view = menuAdapter.getView(position, view, frameLayout);
            view.measure(widthSpec, heightSpec);
            int measuredWidth = view.getMeasuredWidth();
            if (measuredWidth >= maxWidth) {
                return maxWidth;
            }
            if (measuredWidth > widest) {
                widest = measuredWidth;
            }
        }
        return widest;
    }

    /**
     * True if any visible item has an icon. Hidden items are skipped, and an empty menu gives
     * false.
     */
    public static boolean u(androidx.appcompat.view.menu.MenuBuilder menu) {
        int size = menu.size();
        boolean found = false;
        for (int index = 0; index < size; index++) {
            MenuItem item = menu.getItem(index);
            if (item.isVisible() && item.getIcon() != null) {
                found = true;
                break;
            }
        }
        return found;
    }

    @Override
    public void initForMenu(Context context, androidx.appcompat.view.menu.MenuBuilder menu) {
    }

    @Override
    public boolean expandItemActionView(androidx.appcompat.view.menu.MenuBuilder menu, androidx.appcompat.view.menu.MenuItemImpl item) {
        return false;
    }

    @Override
    public boolean collapseItemActionView(androidx.appcompat.view.menu.MenuBuilder menu, androidx.appcompat.view.menu.MenuItemImpl item) {
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        ListAdapter adapter = (ListAdapter) adapterView.getAdapter();
        // A header-wrapped list is unwrapped to reach the MenuAdapter and its menu, but the item
        // is read from the outer adapter at position.
        androidx.appcompat.view.menu.MenuAdapter wrappedAdapter = adapter instanceof HeaderViewListAdapter ? (androidx.appcompat.view.menu.MenuAdapter) ((HeaderViewListAdapter) adapter).getWrappedAdapter() : (androidx.appcompat.view.menu.MenuAdapter) adapter;
        // Flag 4 is passed only when this is a CascadingMenuPopup, and 0 otherwise.
        wrappedAdapter.getAdapterMenu().performItemAction((MenuItem) adapter.getItem(position), this, !(this instanceof androidx.appcompat.view.menu.CascadingMenuPopup) ? 0 : 4);
    }

    public abstract void n(View view);

    public abstract void o(boolean enabled);

    public abstract void p(int value);

    public abstract void q(int value);

    public abstract void l(androidx.appcompat.view.menu.MenuBuilder menu);

    public abstract void r(PopupWindow.OnDismissListener onDismissListener);

    public abstract void s(boolean enabled);

    public abstract void t(int value);
}
