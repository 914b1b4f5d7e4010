package infor;

import android.graphics.Bitmap;
import android.graphics.Point;

import com.branerix.dashboards.dashboard.model.Dashboard;

/**
 * Loads saved report bitmap for full-screen display
 */
public class ReportBitmapTask extends LiveDataAsyncTask {

  public final DashboardDatabase db;
  public final Dashboard model;
  public final Point screenSize;
  
  public ReportBitmapTask(DashboardDatabase db, Dashboard model, Point p) {
    this.db = db;
    this.model = model;
    this.screenSize = p;
  }
  
  @Override
  public Object doInBackground(Object[] params) {
    int level = LogSettings.level;

    DashboardDatabase db = this.db;
    Dashboard model = this.model;

    String configuration = db.getMetaInfoId();
    Point screenSize = this.screenSize;

    Bitmap bmp;

    // Locking the cache makes the row lookup and the bitmap load one step for every other user
    // holding the same DashboardDatabase.
    synchronized (db) {
      bmp = null;

      // Without a configuration id, query text or content connection there is no lookup and the
      // task returns null.
      if (configuration != null &&
            (model.extra != null &&
             model.getContentConnection() != null)) {
        // Loads the data of the row chosen for screenSize among rows matching query, connection
        // guid and configuration.
        bmp = db.loadBitmap(
            db.findClosestItemForPoint(
                screenSize,
                "OnlineFullscreenReports",
                // selection
                "query = ? AND contentConnectionId = ? AND configuration = ?",
                // selectionArgs
                new String[] {
                  model.extra,
                  model.getContentConnection().getGuid(),
                  configuration
                },
                "id",
                false).key);
      }
    }
    return bmp;
  }
}
