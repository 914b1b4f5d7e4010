/*
 * Defines the OfflineDeletedItemsRecord table: an integer primary key id and a non-null
 * offlineCoCoType that defaults to 0.
 */
package infor;

public class OfflineDeletedItemsTable extends TableDefinition {
    @Override
    public String getTableName() {
        return "OfflineDeletedItemsRecord";
    }

    @Override
    public String getCreateStatement() {
        return "CREATE TABLE %s (id INTEGER PRIMARY KEY NOT NULL, offlineCoCoType INTEGER NOT NULL DEFAULT 0);";
    }
}
