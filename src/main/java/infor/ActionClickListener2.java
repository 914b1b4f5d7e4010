/*
 * A click listener whose behavior is set by an integer code: code 0 (MANUAL_CLICK) starts a
 * download of a fixed PDF address, and code 1 (DEFAULT_CLICK) asks the DashboardDatabase singleton
 * to attach a database, passing null.
 */
package infor;

import android.view.View;

public final class ActionClickListener2 implements View.OnClickListener {
    public static final ActionClickListener2 MANUAL_CLICK = new ActionClickListener2(0);
    public static final ActionClickListener2 DEFAULT_CLICK = new ActionClickListener2(1);
    public final int action;

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0: {
                int flag = DebugFragment.FLAG_NONE;
                DownloadTracker.startDownload("http://www.nikonclub.cz/files/clanky/manualy/D7000.pdf", true, null, null);
                return;
            }
            // Every code other than 0 lands here, so a listener built with 5 behaves like
            // DEFAULT_CLICK.
            default: {
                int flag = DebugFragment.FLAG_NONE;
                DashboardDatabase.getInstance().attachDatabase(null);
                return;
            }
        }
    }

    public ActionClickListener2(int action) {
        this.action = action;
    }
}
