package infor;

/**
 * The PDFs saved on the device: one row per OfflineItem; the encrypted file is named by the id.
 */
public class OfflinePDFTable extends TableDefinition {
    /** Read with OfflineStore.buildSelectQuery, which joins OfflineItem. */
    public static final String[] Columns = {"OfflinePDF.id", "OfflineItem.name", "OfflineItem.timestamp", "OfflineItem.orderCol"};

    @Override
    public String getTableName() {
        return "OfflinePDF";
    }

    @Override
    public String getCreateStatement() {
        return "CREATE TABLE %s (id INTEGER UNIQUE NOT NULL REFERENCES OfflineItem(id) ON DELETE CASCADE);";
    }
}
