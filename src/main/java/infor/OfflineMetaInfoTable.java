/*
 * Supplies the table name, the CREATE TABLE text and the index statements for the table that holds
 * offline metadata per collection, which is linked to OfflineServerRepositories.
 */
package infor;

public class OfflineMetaInfoTable extends TableDefinition {
    /**
     * Lists six of the table's twelve columns, not all of them.
     */
    public static final String[] columnNames = new String[]{ "offlineCollectionID", "projectID", "projectName",
            "dataValidityInDays", "mobileAccessAllowed", "allowSavingOfflineViews"
    };

    @Override
    public String getTableName() {
        return "OfflineMetaInfo";
    }

    @Override
    public String[] getIndexStatements() {
        // Indexes the two columns that make up the foreign key, serverId and repositoryID.
        return new String[]{ "CREATE INDEX metaServerIndex ON OfflineMetaInfo(serverId);",
                "CREATE INDEX metaRepositoryIDIndex ON OfflineMetaInfo(repositoryID);" };
    }

    @Override
    public String getCreateStatement() {
        // The %s placeholder must be filled with the table name before the statement runs.
        // userName compares case-insensitively. When foreign keys are enforced, a referenced
        // repository row cannot be deleted, and key updates there cascade into this table.
        return "CREATE TABLE %s (offlineCollectionID SIZE PRIMARY KEY NOT NULL, userName SIZE NOT NULL COLLATE NOCASE, "

                            + "serverId SIZE NOT NULL, uiLang SIZE, contentLang SIZE, "
                            + "repositoryID SIZE NOT NULL, projectID SIZE NOT NULL, projectName SIZE NOT NULL, " + "mobileAccessAllowed INTEGER NOT NULL, dataValidityInDays INTEGER NOT NULL, "
                            + "allowSavingOfflineViews INTEGER NOT NULL, reportingUserWidgetMarginSize INTEGER NOT NULL,"
                            + " FOREIGN KEY(serverId, repositoryID) REFERENCES OfflineServerRepositories(serverId, repositoryID) ON DELETE RESTRICT ON UPDATE CASCADE);"
                ;
    }
}
