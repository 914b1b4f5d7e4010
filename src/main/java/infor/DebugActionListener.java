package infor;

import android.view.View;
import android.widget.Toast;

/** Buttons of the debug "Testing" page that act on app data. */
public enum DebugActionListener implements View.OnClickListener {
    /** Downloads the server's test PDF through the normal download flow (it opens in the PDF reader). */
    DOWNLOAD_PDF {
        @Override
        public void onClick(View v) {
            DownloadTracker.startDownload("debug/test.pdf", false, null, null);
        }
    },
    /** Deletes every cached online item, dashboard, widget and fullscreen report. */
    EMPTY_WIDGET_CACHE {
        @Override
        public void onClick(View v) {
            DashboardDatabase cache = DashboardDatabase.getInstance();
            synchronized (cache) {
                cache.open();
                for (String table : new String[]{"OnlineMetaInfo", "OnlineItems", "OnlineDashboards", "OnlineWidgets", "OnlineFullscreenReports"}) {
                    cache.database.delete(table, null, null);
                }
            }
            Toast.makeText(v.getContext(), "Widget cache emptied", Toast.LENGTH_SHORT).show();
        }
    }
}
