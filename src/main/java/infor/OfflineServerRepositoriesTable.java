package infor;

/**
 * The repositories of a server that have data saved on the device (OfflineMetaInfo refers to
 * them); they go with their server.
 */
public class OfflineServerRepositoriesTable extends TableDefinition {
    @Override
    public String getTableName() {
        return "OfflineServerRepositories";
    }

    @Override
    public String getCreateStatement() {
        return "CREATE TABLE %s (serverId SIZE NOT NULL REFERENCES OfflineServerInfoTable(ServerId) ON DELETE CASCADE ON UPDATE CASCADE, "
                + "repositoryID SIZE NOT NULL, repositoryName SIZE, PRIMARY KEY(serverId, repositoryID) ON CONFLICT REPLACE);";
    }
}
