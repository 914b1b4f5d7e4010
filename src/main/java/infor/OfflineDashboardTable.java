/*
 * Describes the OfflineDashboard SQLite table: its name, its CREATE statement, and a list of
 * qualified columns for queries that join it with OfflineItem.
 */
package infor;

/**
 * The table for offline dashboards.
 */
public class OfflineDashboardTable extends TableDefinition {

    /**
     * Array positions are the column indexes callers use, so reordering entries shifts every
     * index; name, timestamp and orderCol come from OfflineItem.
     */
    public static final String[] columns = {"OfflineDashboard.id",                     // 0
                                     "OfflineDashboard.reportID",               // 1
                                     "OfflineItem.name",                        // 2
                                     "OfflineDashboard.reportScreenshotData",   // 3
                                     "OfflineItem.timestamp",                   // 4
                                     "OfflineItem.orderCol"};                   // 5

    @Override
    public String getTableName() {
        return "OfflineDashboard";
    }

    @Override
    public String getCreateStatement() {
        // The %s marks where the table name goes. id is unique and tied to OfflineItem(id), so
        // deleting an OfflineItem row deletes its dashboard row when SQLite enforces foreign keys.
        // Columns declared SIZE take NUMERIC affinity under SQLite's type-name rules.
        return "CREATE TABLE %s (" +
               "id INTEGER UNIQUE NOT NULL REFERENCES OfflineItem(id) ON DELETE CASCADE, " +
               "reportScreenshotData BLOB NOT NULL, " +
               "reportWidth INTEGER, " +
               "reportHeight INTEGER, " +
               "marginSize INTEGER, " +
               "hasMargin INTEGER, " +
               "reportID SIZE, " +
               "description SIZE, " +
               "creator SIZE, " +
               "showTitleBar INTEGER, " +
               "showWidgetHeaders INTEGER, " +
               "uniqueName SIZE, " +
               "backgroundColor INTEGER, " +
               "permission INTEGER, " +
               "maxWidth INTEGER, " +
               "maxHeight INTEGER, " +
               "percentageWidth INTEGER, " +
               "percentageHeight INTEGER, " +
               "horizontalLayoutType INTEGER, " +
               "verticalLayoutType INTEGER);";
    }
}
