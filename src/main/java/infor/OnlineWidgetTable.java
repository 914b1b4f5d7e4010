/*
 * Defines the OnlineWidgets table: one row per widget holding its position, size, preferred and
 * minimum size, margin visibility and collapse state, each row tied to one OnlineDashboards row.
 */
package infor;

public class OnlineWidgetTable extends TableDefinition {

    public static final String MARGINS_VISIBILITY_COLUMN = "marginsVisibility";

    /**
     * The statement keeps a %s format specifier where the table name belongs. Deleting a dashboard
     * row deletes its widgets through ON DELETE CASCADE, and collapsingDirection defaults to 0.
     */
    public static final String CREATE_TABLE_SQL = "CREATE TABLE %s (id INTEGER PRIMARY KEY NOT NULL, dashboardId INTEGER NOT NULL REFERENCES OnlineDashboards(id) ON DELETE CASCADE, widgetGuid SIZE NOT NULL, fillHorizontal INTEGER NOT NULL, fillVertical INTEGER NOT NULL, nodeType SIZE NOT NULL, caption SIZE, content SIZE, top INTEGER NOT NULL, left INTEGER NOT NULL, width INTEGER NOT NULL, height INTEGER NOT NULL, prefWidth INTEGER NOT NULL, prefHeight INTEGER NOT NULL, minWidth INTEGER NOT NULL, minHeight INTEGER NOT NULL, " + MARGINS_VISIBILITY_COLUMN + " INTEGER NOT NULL, collapsed INTEGER NOT NULL, collapsingDirection INTEGER NOT NULL DEFAULT 0);";

    @Override
    public String getCreateStatement() {
        return CREATE_TABLE_SQL;
    }

    @Override
    public String getTableName() {
        return "OnlineWidgets";
    }

    @Override
    public String[] getIndexStatements() {
        // A plain index for lookups by widgetGuid; it does not stop duplicate guids.
        return new String[]{"CREATE INDEX OnlineWidgetTableUniqueIndex ON OnlineWidgets(widgetGuid);"};
    }
}
