package infor;

/**
 * The servers that have data saved on the device: their architecture (1 service, else classic)
 * and version, as offline sign-in restores them.
 */
public class OfflineServerInfoTable extends TableDefinition {
    /** The schema version the table is made for; 0 is the only one. */
    public final int variant;

    public OfflineServerInfoTable(int variant) {
        this.variant = variant;
    }

    @Override
    public String getTableName() {
        return "OfflineServerInfoTable";
    }

    @Override
    public String getCreateStatement() {
        return "CREATE TABLE %s (ServerId SIZE PRIMARY KEY NOT NULL, ServerArchitecture INTEGER NOT NULL DEFAULT 0, "
                + "ServerVersion SIZE);";
    }
}
