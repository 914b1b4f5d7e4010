package infor;

/**
 * Every item saved on the device (offline views, PDFs, folders, widget copies): its name, the
 * configuration (offline collection) it belongs to, its folder and order. Deleting a row records
 * it in OfflineDeletedItemsRecord, so the files it leaves behind can be cleared.
 */
public class OfflineItemTable extends TableDefinition {
    @Override
    public String getTableName() {
        return "OfflineItem";
    }

    @Override
    public String getCreateStatement() {
        return "CREATE TABLE %s (id INTEGER PRIMARY KEY AUTOINCREMENT, name SIZE NOT NULL, configuration SIZE NOT NULL, "
                + "timestamp INTEGER NOT NULL, folder INTEGER REFERENCES OfflineItem(id) ON DELETE CASCADE, orderCol INTEGER, "
                + "offlineCoCoType INTEGER NOT NULL DEFAULT 0);";
    }

    @Override
    public String[] getIndexStatements() {
        return new String[]{"CREATE INDEX itemConfigurationIndex ON OfflineItem(configuration);",
                "CREATE TRIGGER record_deleted_items DELETE ON OfflineItem FOR EACH ROW \n"
                        + "BEGIN\n"
                        + "INSERT OR REPLACE INTO OfflineDeletedItemsRecord VALUES(OLD.id, OLD.offlineCoCoType);\n"
                        + "END;"};
    }
}
