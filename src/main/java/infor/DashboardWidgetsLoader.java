/*
 * Loads, in the background, the cached widget models of one dashboard for the stored orientation
 * closest to the given screen size. Only widgets whose thumbnail loads and that are not dirty are
 * kept. All database work happens while holding the database's monitor. The result is a map from
 * widget id to model, or null when the unique name, configuration id or a matching orientation is
 * missing.
 */
package infor;

import android.graphics.Point;
import android.text.TextUtils;

import com.branerix.dashboards.dashboard.model.Dashboard;
import com.branerix.dashboards.dashboard.model.Identifier;
import com.branerix.dashboards.dashboard.widget.WidgetModel;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import net.sqlcipher.Cursor;

/**
 * Async task that loads the widgets of a dashboard which have a cached screenshot.
 */
public class DashboardWidgetsLoader extends LiveDataAsyncTask {

    public final DashboardDatabase database;
    public final Dashboard dashboard;
    public final List<String> widgetGuids;
    public final Point screenSize;

    public DashboardWidgetsLoader(DashboardDatabase database, Dashboard dashboard, List<String> widgetGuids, Point screenSize) {
        this.database = database;
        this.dashboard = dashboard;
        this.widgetGuids = widgetGuids;
        this.screenSize = screenSize;
    }

    @Override
    public Object doInBackground(Object[] params) {
        DashboardDatabase database = this.database;
        Identifier dashboard = this.dashboard;
        String configuration = database.getMetaInfoId();
        Point screenSize = this.screenSize;
        // The requested GUIDs are copied into an array that becomes the trailing query arguments.
        String[] guids = widgetGuids.toArray(new String[0]);
        HashMap<String, WidgetModel> widgets;
        // Locking the database object serializes open and the queries with any other code that
        // synchronizes on the same object.
        synchronized (database) {
            String uniqueName = dashboard.getUniqueName();
            widgets = null;
            if (uniqueName != null && configuration != null) {
                database.open();
                // The orientation comes from the OnlineDashboards row that findClosestItemForPoint
                // picks for screenSize among rows with this unique name and configuration.
                String orientation = database.findClosestItemForPoint(screenSize, "OnlineDashboards",
                        "uniqueName = ? AND configuration = ?", new String[]{uniqueName, configuration},
                        "orientation", false).key;
                if (orientation != null) {
                    String select = database.buildSelectQuery("OnlineDashboards", null, null)
                            + " JOIN OnlineWidgets ON OnlineWidgets.dashboardId = OnlineDashboards.id";
                    StringBuilder where = new StringBuilder("OnlineDashboards.uniqueName = ? AND configuration = ? AND orientation = ?");
                    String[] args = {uniqueName, configuration, orientation};
                    if (guids != null) {
                        // restrict the query to the requested widgets
                        where.append(" AND widgetGuid IN(");
                        // There is one placeholder per GUID. With two GUIDs the clause is
                        // widgetGuid IN(?, ?), and the arguments become uniqueName, configuration,
                        // orientation and both GUIDs, five in all.
                        String[] placeholders = new String[guids.length];
                        Arrays.fill(placeholders, "?");
                        where.append(TextUtils.join(", ", placeholders));
                        where.append(")");
                        String[] allArgs = new String[guids.length + 3];
                        System.arraycopy(args, 0, allArgs, 0, 3);
                        System.arraycopy(guids, 0, allArgs, 3, guids.length);
                        args = allArgs;
                    }
                    String query = select + " WHERE " + where.toString();
                    try (Cursor cursor = database.database.rawQuery(query, args)) {
                        widgets = new HashMap<>(cursor.getCount());
                        LinkedList<WidgetModel> list = new LinkedList<>();
                        while (cursor.moveToNext()) {
                            list.add(DashboardDatabase.createWidget(cursor));
                        }
                        // computeZoom reads the whole list first, so the size passed to every
                        // thumbnail load reflects all rows.
                        int size = DashboardDatabase.computeZoom(list);
                        // Rewinding to before the first row lets the second pass move the cursor
                        // in step with the list, so each widget reads the dashboardId of its own
                        // row.
                        cursor.moveToPosition(-1);
                        for (WidgetModel widget : list) {
                            cursor.moveToNext();
                            if (ScreenshotStore.loadWidgetThumbnail(cursor.getString(cursor.getColumnIndexOrThrow("dashboardId")), widget, null, size)
                                    && !widget.dirty) {
                                // Widgets are keyed by widgetId, so a later row with the same id
                                // replaces an earlier one.
                                widgets.put(widget.widgetId, widget);
                                continue;
                            }
                            String.format("Cached screenshot not found for configuration = %s, dashboard = %s, widget = %s",
                                    configuration, dashboard.getGuid(), widget.widgetId);
                        }
                    }
                }
            }
        }
        return widgets;
    }
}
