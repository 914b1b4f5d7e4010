/*
 * Maps an integer kind to one of three database tables, giving each its name, its SQL create
 * statement and any index statements. A caller builds the schema with a kind, and all three
 * methods switch on that same value. Any kind other than 0 or 1 is treated as the online items
 * table.
 */
package infor;

/**
 * Contains information on supported tables/schema's
 */
public class TableSchema extends TableDefinition{
    /**
     * Kind values passed to the constructor; each of them picks one table in every switch below.
     */
    private static final int OFFLINE_FOLDER_TREE_TABLE = 0;
    private static final int WIDGET_COPIES_TABLE = 1;
    private static final int ONLINE_ITEMS_TABLE = 2;

    public final int tableKind;

    public TableSchema(int tableKind) {
        this.tableKind = tableKind;
    }

    @Override
    public String getTableName() {
        // An unknown kind such as 7 falls through to the default case and is named OnlineItems,
        // which matches the create and index statements chosen for it.
        switch (this.tableKind) {
            case WIDGET_COPIES_TABLE:
                return "WidgetCopies";

            case OFFLINE_FOLDER_TREE_TABLE:
                return "OfflineFolderTreeStructure";

            case ONLINE_ITEMS_TABLE:
            default:
                return "OnlineItems";
        }
    }

    /**
     * Each statement leaves a %s placeholder where the table name goes, so the caller must fill it
     * before running the SQL.
     */
    @Override
    public String getCreateStatement() {
        switch (this.tableKind) {
            case ONLINE_ITEMS_TABLE:
            default:
                // The CHECK clause allows only the saving/deleting pairs (0,0), (0,1) and (1,0),
                // so a row with both flags set to 1 is rejected by the database.
                return "CREATE TABLE %s" +
                        " (id INTEGER PRIMARY KEY NOT NULL," +
                        " timestamp INTEGER NOT NULL," +
                        " itemType INTEGER NOT NULL," +
                        " orientation INTEGER NOT NULL," +
                        " configuration INTEGER NOT NULL REFERENCES OnlineMetaInfo(id) ON DELETE CASCADE," +
                        " saving INTEGER NOT NULL," +
                        " deleting INTEGER NOT NULL," +
                        " reportWidth INTEGER NOT NULL," +
                        " reportHeight INTEGER NOT NULL," +
                        " marginSize INTEGER NOT NULL," +
                        " hasMargin INTEGER NOT NULL," +
                        " CHECK ((saving == 0 AND deleting == 0) OR" +
                        " (saving == 0 AND deleting == 1) OR" +
                        " (saving == 1 AND deleting == 0)));";

            case WIDGET_COPIES_TABLE:
                // The id column references OfflineItem with ON DELETE CASCADE, so under SQLite's
                // foreign-key handling a copy row goes away with its item.
                return "CREATE TABLE %s" +
                        " (id INTEGER UNIQUE NOT NULL REFERENCES OfflineItem(id) ON DELETE CASCADE," +
                        " reportScreenshotData BLOB NOT NULL," +
                        " caption SIZE," +
                        " properties SIZE," +
                        " widgetType INTEGER NOT NULL," +
                        " connectionId SIZE NOT NULL," +
                        " typeCaption SIZE," +
                        " nodeType SIZE," +
                        " config SIZE NOT NULL," +
                        " query SIZE);";

            case OFFLINE_FOLDER_TREE_TABLE:
                return "CREATE TABLE %s" +
                        " (id INTEGER UNIQUE NOT NULL REFERENCES OfflineItem(id) ON DELETE CASCADE," +
                        " description SIZE NOT NULL);";
        }
    }

    @Override
    public String[] getIndexStatements() {

        // Only the online items table gets an index, on (itemType, orientation, configuration).
        // The statement names OnlineItems directly instead of using a %s placeholder. The other
        // kinds return null rather than an empty array, so callers must check for null.
        switch (this.tableKind) {
            case ONLINE_ITEMS_TABLE:
                return new String[] {"CREATE INDEX OnlineItemsUniqueIndex ON OnlineItems(itemType, orientation, configuration);"};

            case WIDGET_COPIES_TABLE:
            case OFFLINE_FOLDER_TREE_TABLE:
            default:
                return null;
        }
    }
}
