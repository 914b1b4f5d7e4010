/*
 * Forwarding touch listener attached to src whose popup target is the menu delegate. canForward
 * opens the menu's popup when it is not already showing and always returns true, so every
 * forwarding check succeeds.
 */
package infor;

import android.annotation.SuppressLint;
import android.view.View;

public class PopupAnchorTouchListener extends ForwardingTouchListener{
    public final PopupMenuPresenter popupMenu;
    public final PopupMenuPresenter.PopupDelegate menuDelegate;

    public PopupAnchorTouchListener(PopupMenuPresenter popupMenu, View src, PopupMenuPresenter.PopupDelegate dest) {
        super(src);
        this.popupMenu = popupMenu;
        this.menuDelegate = dest;
    }

    @Override
    public DropdownPopup getPopup() {
        return menuDelegate;
    }

    @SuppressLint("SyntheticAccessor")
    @Override
    public boolean canForward() {
        if (!popupMenu.getInternalPopup().isShowing()) {
            popupMenu.showPopup();
        }
        return true;
    }
}
