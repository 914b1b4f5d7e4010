/*
 * Defines the SQLCipher-backed WidgetCache.db at schema version 7 and the five cache tables its
 * base helper creates.
 */
package infor;

import android.content.Context;

import java.util.LinkedHashMap;

import net.sqlcipher.database.SQLiteDatabase;

public class WidgetCacheDatabase extends MigratingSQLiteOpenHelper {
	public WidgetCacheDatabase(Context context) {
		super(context, "WidgetCache.db", null, 7);
	}

	@Override
	public LinkedHashMap<String, TableDefinition> createTables() {
		// A LinkedHashMap keeps the tables in the order they are put here, so iteration over it
		// follows this order.
		LinkedHashMap<String, TableDefinition> linkedHashMap = new LinkedHashMap<>();
		linkedHashMap.put("OnlineMetaInfo", new VariantTableDefinition(2));
		linkedHashMap.put("OnlineItems", new TableSchema(2));
		linkedHashMap.put("OnlineDashboards", new VariantTableDefinition(1));
		linkedHashMap.put("OnlineWidgets", new OnlineWidgetTable());
		linkedHashMap.put("OnlineFullscreenReports", new TableSchema2(1));
		return linkedHashMap;
	}

	@Override
	public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
		// Only reads the field; no schema change is applied here.
		Float f = AppUtils.densityScale;
	}
}
