package infor;

/**
 * Tables of the online cache (WidgetCache.db): variant 2 the meta information (one row per user, server,
 * repository and project: the cache "configuration"), variant 1 the dashboards of the cached items.
 */
public class VariantTableDefinition extends TableDefinition {
    public final int variant;

    public VariantTableDefinition(int variant) {
        this.variant = variant;
    }

    @Override
    public String getTableName() {
        return variant == 2 ? "OnlineMetaInfo" : "OnlineDashboards";
    }

    @Override
    public String getCreateStatement() {
        // %s takes the table name.
        if (variant == 2) {
            return "CREATE TABLE %s (id INTEGER PRIMARY KEY NOT NULL, userName SIZE NOT NULL, serverId SIZE NOT NULL, "
                    + "repositoryID SIZE NOT NULL, projectID SIZE NOT NULL);";
        }
        return "CREATE TABLE %s (id INTEGER PRIMARY KEY NOT NULL REFERENCES OnlineItems(id) ON DELETE CASCADE, "
                + "uniqueName SIZE, name SIZE, reportID SIZE, description SIZE, creator SIZE, showTitleBar INTEGER, "
                + "showWidgetHeaders INTEGER, backgroundColor INTEGER, permission INTEGER, maxWidth INTEGER, maxHeight INTEGER, "
                + "percentageWidth INTEGER, percentageHeight INTEGER, horizontalLayoutType SIZE, verticalLayoutType SIZE);";
    }

    @Override
    public String[] getIndexStatements() {
        return variant == 2
                ? new String[]{"CREATE UNIQUE INDEX OnlineMetaInfoUniqueIndex ON OnlineMetaInfo(userName, serverId, repositoryID, projectID);"}
                : new String[]{"CREATE INDEX OnlineDashboardsUniqueNameIndex ON OnlineDashboards(uniqueName);"};
    }
}
