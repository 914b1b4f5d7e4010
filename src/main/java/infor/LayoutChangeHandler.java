/*
 * Reacts to layout changes for one of three owners, chosen by the constructor and recorded in
 * kind. For a Navigator it resets the touch matrix to the negated left and top offset. For a
 * WidgetFragment or PluginDialogWidget it converts the new pixel size to dp under the owner's
 * lock. On a real change it resets and stores the pending size, then asks the owner to apply or
 * report it.
 */
package infor;

import android.view.View;

import com.branerix.dashboards.dashboard.Navigator;
import com.branerix.dashboards.dashboard.widget.WidgetFragment;
import com.branerix.dashboards.ui_components.SubclassedWebView;

/*
 * Layout change listener shared by a Navigator, a WidgetFragment and a PluginDialogWidget;
 * kind tells which of them the target is.
 */
public final class LayoutChangeHandler implements View.OnLayoutChangeListener {

    /**
     * The value is 0 for Navigator, 1 for WidgetFragment and 2 for PluginDialogWidget, and
     * onLayoutChange casts target according to it.
     */
    public final int kind;
    public final Object target;

    public LayoutChangeHandler(Navigator tr) {
      kind = 0;
      target = tr;
    }

    public LayoutChangeHandler(WidgetFragment tr) {
        kind = 1;
        target = tr;
    }

    public LayoutChangeHandler(PluginDialogWidget tr) {
        kind = 2;
        target = tr;
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        switch (kind) {
            case 0:
                // Negating left and top maps coordinates into the view's own frame. For example,
                // left 40 and top 10 give a translation of (-40, -10).
                int translateX = -left;
                int translateY = -top;
                ((Navigator) this.target).touchMatrix.setTranslate(translateX, translateY);
                break;

            case 1:
                WidgetFragment ta = (WidgetFragment)this.target;
                // Nothing is done until a bridge exists and the web view's size is not frozen.
                if (ta.jsBridge != null) {
                    SubclassedWebView webView = ta.webView;
                    if (webView != null && !webView.sizeFrozen) {
                        synchronized (ta.syncLock) {
                            int newWidth = AppUtils.pxToDp(right - left);
                            int newHeight = AppUtils.pxToDp(bottom - top);
                            // A changed dp size replaces the pending size. If the size is
                            // unchanged but the edges moved, the size is only reset; for example,
                            // shifting left and right by 20 together keeps the width.
                            if (ta.lastWidth != newWidth || ta.lastHeight != newHeight) {
                                ta.resetSize();
                                ta.pendingWidth = newWidth;
                                ta.pendingHeight = newHeight;
                                ta.applyPendingSize();
                            } else if (left != oldLeft || right != oldRight || top != oldTop || bottom != oldBottom) {
                                ta.resetSize();
                            }

                            return;
                        }
                    }
                }
                break;

            case 2:
                PluginDialogWidget pw = (PluginDialogWidget)this.target;
                if (pw.plugin != null) {
                    synchronized (pw.sizeLock) {
                        // Uses right minus left and bottom minus top, so the size is
                        // measured from the view's own origin.
                        int newWidth = AppUtils.pxToDp(right - left);
                        int newHeight = AppUtils.pxToDp(bottom - top);
                        // Unlike the widget case, a move without a resize does nothing here.
                        if (pw.width != newWidth || pw.height != newHeight) {
                            pw.resetSize();
                            pw.pendingWidth = newWidth;
                            pw.pendingHeight = newHeight;
                            pw.reportSizeChange();
                        }

                        return;
                    }
                }
                break;

        }
    }
}
