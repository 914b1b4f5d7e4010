package infor;

import android.widget.PopupWindow;

/**
 * A widget's popup menu closed: it no longer counts as open for its page.
 */
public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final PopupMenuWindow popup;

    public PopupDismissListener(PopupMenuWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onDismiss() {
        popup.host.popupManager.remove(popup.menuId, Analytics.AnalyticsType.POPUP);
    }
}
