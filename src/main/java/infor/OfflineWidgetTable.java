/*
 * Defines the SQLite table that stores offline copies of dashboard widgets: its creation SQL, its
 * name and one index.
 */
package infor;

public class OfflineWidgetTable extends TableDefinition {
    /**
     * Each widget row points to an OfflineDashboard row and, where foreign keys are enforced, is
     * deleted with it; getCreateStatement returns the %s placeholder unfilled.
     */
    public static final String CREATE_TABLE_SQL = "CREATE TABLE %s (widgetID INTEGER PRIMARY KEY NOT NULL, offlineDashboardIdForeignKey INTEGER NOT NULL REFERENCES OfflineDashboard(id) ON DELETE CASCADE, widgetGuid SIZE, data BLOB NOT NULL, fillHorizontal INTEGER, fillVertical INTEGER, nodeType SIZE, caption SIZE, content SIZE, top INTEGER, left INTEGER, width INTEGER, height INTEGER, marginsVisibility INTEGER, properties SIZE, config SIZE, collapsed INTEGER NOT NULL DEFAULT 0);";

    @Override
    public String getCreateStatement() {
        return CREATE_TABLE_SQL;
    }

    @Override
    public String getTableName() {
        return "OfflineWidget";
    }

    @Override
    public String[] getIndexStatements() {
        // The index is on the dashboard key, and the table name written here must match
        // getTableName.
        return new String[]{"CREATE INDEX offlineDashboardIndex ON OfflineWidget(offlineDashboardIdForeignKey);"};
    }
}
