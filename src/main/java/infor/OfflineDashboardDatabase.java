/*
 * Manages the SQLCipher database file OfflineDashboards.db at schema version 52. createTables
 * registers a table definition under each table name. onUpgrade moves an older file forward with
 * SQL steps, some of which look those definitions up again. handleMessage posts an upgrade notice
 * to the UI thread.
 */
package infor;

import android.content.Context;
import android.os.Message;

import java.util.LinkedHashMap;
import java.util.Objects;

import net.sqlcipher.database.SQLiteDatabase;

public class OfflineDashboardDatabase
extends MigratingSQLiteOpenHelper
implements MessageHandler.Callback
{
	/**
	 * The message's contents are ignored, so every message leads to the same notice.
	 */
	@Override
	public void handleMessage(final Message message) {
		AppUtils.runOnUiThread(DatabaseUpgradeNotifier.UPGRADE_NOTICE);
	}

	@Override
	public LinkedHashMap<String, TableDefinition> createTables() {
		// A LinkedHashMap keeps insertion order, so anyone iterating sees OfflineServerInfoTable
		// before the alias mapping table, whose upgrade-time schema references it by serverID.
		LinkedHashMap<String, TableDefinition> migrations;
		migrations = new LinkedHashMap<>();
		migrations.put(
				"OfflineDeletedItemsRecord",
				new OfflineDeletedItemsTable());
		migrations.put(
				"OfflineServerInfoTable",
				new OfflineServerInfoTable(0));
		migrations.put(
				"OfflineUserNameAliasMappingTable2",
				new TableSchema2(0));
		migrations.put(
				"OfflineServerRepositories",
				new OfflineServerRepositoriesTable());
		migrations.put(
				"OfflineMetaInfo",
				new OfflineMetaInfoTable());
		migrations.put(
				"OfflineItem",
				new OfflineItemTable());
		migrations.put(
				"OfflinePDF",
				new OfflinePDFTable());
		migrations.put(
				"OfflineDashboard",
				new OfflineDashboardTable());
		migrations.put(
				"OfflineFolderTreeStructure",
				new TableSchema(0));
		migrations.put(
				"OfflineWidget",
				new OfflineWidgetTable());
		migrations.put(
				"WidgetCopies",
				new TableSchema(1));
		return migrations;
	}

	@Override
	public void onUpgrade(
			final SQLiteDatabase sQLiteDatabase,
			final int n,
			final int n2) {
		// Each upgrade step falls through into the steps of the later versions.
		switch (n) {
		// For example, starting at 46 runs the 46, 49 and 50 steps and stops at the break.
		// Starting at 51 runs only its own trigger step, and any old version not listed reaches
		// default, which runs no SQL.
		case 40:
			sQLiteDatabase.execSQL("ALTER TABLE OfflineDashboard ADD COLUMN marginSize INTEGER;");
			sQLiteDatabase.execSQL("ALTER TABLE OfflineWidget ADD COLUMN collapsed INTEGER NOT NULL DEFAULT 0;");
		case 44:
			sQLiteDatabase.execSQL("ALTER TABLE OfflineDashboard ADD COLUMN hasMargin INTEGER;");
			sQLiteDatabase.execSQL(
					String.format("CREATE TABLE %s (" +
							"serverID INTEGER NOT NULL REFERENCES OfflineServerInfoTable" +
							"(ServerId) ON DELETE CASCADE ON UPDATE CASCADE, " +
							"alias SIZE NOT NULL COLLATE NOCASE, " +
							"uniqueUsername SIZE NOT NULL COLLATE NOCASE, " +
							"PRIMARY KEY(serverID, alias) ON CONFLICT REPLACE);",
							"OfflineUserNameAliasMappingTable2"));
			// Rows are copied into the new table before the old one is dropped, otherwise the
			// aliases would be lost. ON CONFLICT REPLACE keeps one row per serverID and alias pair
			// instead of failing on duplicates.
			sQLiteDatabase.execSQL(
					"INSERT INTO OfflineUserNameAliasMappingTable2"
							+ "(serverID, alias, uniqueUsername) SELECT "
							+ "serverID, alias, uniqueUsername FROM "
							+ "OfflineUserNameAliasMappingTable;");
			sQLiteDatabase.execSQL("DROP TABLE OfflineUserNameAliasMappingTable;");
		case 46:
			sQLiteDatabase.execSQL("ALTER TABLE OfflineItem ADD COLUMN offlineCoCoType INTEGER NOT NULL DEFAULT 0;");
			// TableSchema(1) is the definition that createTables registers as WidgetCopies, so
			// this step creates that table for files older than 46.
			new TableSchema(1).create(sQLiteDatabase);
		case 49:
			// The three definitions are looked up by the same names that createTables uses.
			// requireNonNull turns a name missing from tables into an immediate
			// NullPointerException.
			final TableDefinition table = tables.get("OfflineMetaInfo");
			Objects.requireNonNull(table);
			table.recreate(sQLiteDatabase);
			final TableDefinition table2 = tables.get("OfflineServerRepositories");
			Objects.requireNonNull(table2);
			table2.recreate(sQLiteDatabase);
			final TableDefinition table3 = tables.get("OfflineUserNameAliasMappingTable2");
			Objects.requireNonNull(table3);
			table3.recreate(sQLiteDatabase);
		case 50:
			// DROP TRIGGER has no IF EXISTS, so this step relies on record_deleted_items already
			// existing. The trigger is recreated only after the column is added, because the new
			// body writes OLD.offlineCoCoType as a second value.
			sQLiteDatabase.execSQL("DROP TRIGGER record_deleted_items;");
			sQLiteDatabase.execSQL("ALTER TABLE OfflineDeletedItemsRecord ADD COLUMN offlineCoCoType NOT NULL DEFAULT 0;");
			sQLiteDatabase.execSQL(
					"CREATE TRIGGER record_deleted_items DELETE ON OfflineItem FOR EACH ROW \n" +
							"BEGIN\n" +
							"INSERT OR REPLACE INTO OfflineDeletedItemsRecord VALUES(OLD.id, OLD.offlineCoCoType);\n" +
							"END;");

			sQLiteDatabase.execSQL("ALTER TABLE WidgetCopies ADD COLUMN query SIZE;");

			sQLiteDatabase.execSQL("DROP TRIGGER record_deleted_items;");

			sQLiteDatabase.execSQL(
					"CREATE TRIGGER record_deleted_items DELETE ON OfflineItem FOR EACH ROW \n" +
							"BEGIN\n" +
							"INSERT OR REPLACE INTO OfflineDeletedItemsRecord VALUES(OLD.id, OLD.offlineCoCoType);\n" +
							"END;");

			break;
		case 51:
			sQLiteDatabase.execSQL("DROP TRIGGER record_deleted_items;");
			sQLiteDatabase.execSQL(
					"CREATE TRIGGER record_deleted_items DELETE ON OfflineItem FOR EACH ROW \n" +
							"BEGIN\n" +
							"INSERT OR REPLACE INTO OfflineDeletedItemsRecord VALUES(OLD.id, OLD.offlineCoCoType);\n" +
							"END;");
			break;
		default:
			Float defaultFloat = AppUtils.densityScale;
			break;
		}
	}

	/**
	 * Passes the file name, a null and 52 to the helper base. The newest case in onUpgrade is 51,
	 * one below this version.
	 */
	public OfflineDashboardDatabase(final Context context) {
		super(context, "OfflineDashboards.db", null, 52);
	}

}
