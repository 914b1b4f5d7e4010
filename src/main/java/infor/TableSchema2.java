/*
 * Describes one of two SQLite tables, selected by variant: 0 gives the offline username alias
 * table and any other value gives the online fullscreen reports table. The table name, create
 * statement and index statements come from the same switch on variant, so they always describe the
 * same table.
 */
package infor;

public class TableSchema2 extends TableDefinition {
    public final int variant;

    public TableSchema2(int variant) {
        super();
        this.variant = variant;
    }

    @Override
    public String getTableName() {
        switch (variant) {
            case 0:
                return "OfflineUserNameAliasMappingTable2";
            default:
                return "OnlineFullscreenReports";
        }
    }

    @Override
    public String getCreateStatement() {
        switch (variant) {
            case 0:
                // %s is left for the caller to fill in. Rows follow their server row on delete or
                // update, and a second row with the same server and alias replaces the first.
                return "CREATE TABLE %s (serverID INTEGER NOT NULL REFERENCES OfflineServerInfoTable(ServerId) ON DELETE CASCADE ON UPDATE CASCADE, alias SIZE NOT NULL COLLATE NOCASE, uniqueUsername SIZE NOT NULL COLLATE NOCASE, PRIMARY KEY(serverID, alias) ON CONFLICT REPLACE);";
            default:
                // Each id appears at most once, and its row is removed when the matching
                // OnlineItems row is deleted.
                return "CREATE TABLE %s (id INTEGER UNIQUE NOT NULL REFERENCES OnlineItems(id) ON DELETE CASCADE, query SIZE NOT NULL, contentConnectionId SIZE NOT NULL);";
        }
    }

    @Override
    public String[] getIndexStatements() {
        switch (variant) {
            case 0:
                return new String[]{"CREATE INDEX aliasIndex ON OfflineUserNameAliasMappingTable2(alias);", "CREATE INDEX serverID ON OfflineUserNameAliasMappingTable2(serverID);"};
            default:
                return new String[]{"CREATE INDEX OnlineFullscreenReportsUniqueIndex ON OnlineFullscreenReports(query, contentConnectionId);"};
        }
    }
}
