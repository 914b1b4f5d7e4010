/*
 * Defines the Room database behind AppDatabase, with two SQLite tables: server rows in
 * cui_servers, and at most one row of per-server values in server_custom_values keyed by the
 * server id. createOpenHelper wires a RoomOpenHelper delegate whose hooks Room calls on create,
 * open, migration and validation. onOpen stores the open connection in mDatabase and starts the
 * invalidation tracker before any registered callbacks run. clearAllTables empties both tables in
 * one transaction. getStorageDao lazily builds a single shared ServerDao bound to this database.
 */
package com.branerix.dashboards.storage;

import android.content.Context;

import infor.ServerDao;
import infor.ServerDaoImpl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.room.InvalidationTracker;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.room.DatabaseConfiguration;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Volatile so the unlocked first check in getStorageDao sees a DAO fully built by whichever
  // thread created it inside the synchronized block.
  public volatile ServerDao _serverDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Room compares schema version 1 with the version stored in the file to choose between
    // onCreate and a migration path. The two strings after the delegate are the identity hash,
    // which must match the one written into room_master_table, and a legacy hash that Room also
    // accepts.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // AUTOINCREMENT keeps id values from being reused after rows are deleted. deleted defaults
        // to 0, so an insert that omits it stores 0. Only the cloud_* columns may hold NULL in
        // this table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `cui_servers` (`server_name` TEXT NOT NULL, `server_url` TEXT NOT NULL, `server_order` INTEGER NOT NULL, `mdm_server` INTEGER NOT NULL, `selected` INTEGER NOT NULL, `supports_clearing_data` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `deleted` INTEGER NOT NULL DEFAULT 0, `cloud_ion_host_url` TEXT, `cloud_oauth_host_url` TEXT, `cloud_oauth_auth_endpoint` TEXT, `cloud_oauth_token_endpoint` TEXT, `cloud_oauth_revoke_endpoint` TEXT, `cloud_tenant_id` TEXT, `cloud_client_name` TEXT, `cloud_client_id` TEXT, `cloud_client_secret` TEXT, `cloud_environment_variable` TEXT, `cloud_scopes` TEXT)");
        // The only unique index, so no two rows can share a server_name.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_cui_servers_server_name` ON `cui_servers` (`server_name`)");
        // Non-unique indexes; each name and column list here must match an entry in
        // onValidateSchema, or validation of an existing database fails.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_cui_servers_server_url` ON `cui_servers` (`server_url`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_cui_servers_server_order` ON `cui_servers` (`server_order`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_cui_servers_deleted` ON `cui_servers` (`deleted`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_cui_servers_selected` ON `cui_servers` (`selected`)");
        // server_id is both the primary key and the foreign key, so each server has at most one
        // row here. ON DELETE CASCADE removes that row when its cui_servers row is deleted, but
        // only while foreign_keys is ON, as set in onOpen.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `server_custom_values` (`server_id` INTEGER NOT NULL, `authentication` INTEGER NOT NULL, `user_name` TEXT, `demo_server` INTEGER NOT NULL, `last_repository_id` TEXT, `last_repository_name` TEXT, `last_user_display_name` TEXT, `adfs_auth_selection_value` TEXT, `password` TEXT, `access_token` TEXT, `refresh_token` TEXT, `oauth_expiration_time` INTEGER, `project_id` TEXT, `project_name` TEXT, `project_maintenance` INTEGER, `project_can_connect` INTEGER, `project_mobile_allow_access` INTEGER, `project_mobile_offline_mode` INTEGER, `project_frozen` INTEGER, `mobile_offline_data_expiry` INTEGER, PRIMARY KEY(`server_id`), FOREIGN KEY(`server_id`) REFERENCES `cui_servers`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // room_master_table holds the schema identity hash that Room checks when the database is
        // opened.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id keeps this table to a single row. The hash must equal
        // the first hash string passed to RoomOpenHelper below.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd4c70ebcd305757bf5c7e8b1696ee224')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // The loop below tells each registered callback that a destructive migration happened.
        _db.execSQL("DROP TABLE IF EXISTS `cui_servers`");
        _db.execSQL("DROP TABLE IF EXISTS `server_custom_values`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // A null list means no mCallbacks are registered. SeedDataCallback hooks in here to seed a
        // fresh database.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stored before the mCallbacks run so they can reach the open database.
        mDatabase = _db;
        // SQLite leaves foreign key enforcement off on each connection by default, so without this
        // the cascade from cui_servers to server_custom_values would not run.
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up what the invalidation tracker needs to notice writes to the tables named in
        // createInvalidationTracker.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes Room's FTS sync triggers before a migration changes the schema.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Builds the expected shape of each table and compares it with what TableInfo.read finds
        // in the file. The first mismatch returns a failed result whose message prints both
        // shapes, and Room then rejects the database. Column arguments begin with name, type,
        // not-null flag, primary key position (0 when the column is not in the key) and default
        // value.
        final HashMap<String, TableInfo.Column> _columnsCuiServers = new HashMap<String, TableInfo.Column>(19);
        _columnsCuiServers.put("server_name", new TableInfo.Column("server_name", "TEXT", true, 0, null, 1));
        _columnsCuiServers.put("server_url", new TableInfo.Column("server_url", "TEXT", true, 0, null, 1));
        _columnsCuiServers.put("server_order", new TableInfo.Column("server_order", "INTEGER", true, 0, null, 1));
        _columnsCuiServers.put("mdm_server", new TableInfo.Column("mdm_server", "INTEGER", true, 0, null, 1));
        _columnsCuiServers.put("selected", new TableInfo.Column("selected", "INTEGER", true, 0, null, 1));
        _columnsCuiServers.put("supports_clearing_data", new TableInfo.Column("supports_clearing_data", "INTEGER", true, 0, null, 1));
        // Position 1 marks id as the first and only key column; a composite key would number its
        // columns 1, 2 and so on.
        _columnsCuiServers.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        // The default "0" is compared as text with the DEFAULT 0 in the CREATE statement, so
        // changing one without the other makes validation fail.
        _columnsCuiServers.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0, "0", 1));
        _columnsCuiServers.put("cloud_ion_host_url", new TableInfo.Column("cloud_ion_host_url", "TEXT", false, 0, null, 1));
        _columnsCuiServers.put("cloud_oauth_host_url", new TableInfo.Column("cloud_oauth_host_url", "TEXT", false, 0, null, 1));
        _columnsCuiServers.put("cloud_oauth_auth_endpoint", new TableInfo.Column("cloud_oauth_auth_endpoint", "TEXT", false, 0, null, 1));
        _columnsCuiServers.put("cloud_oauth_token_endpoint", new TableInfo.Column("cloud_oauth_token_endpoint", "TEXT", false, 0, null, 1));
        _columnsCuiServers.put("cloud_oauth_revoke_endpoint", new TableInfo.Column("cloud_oauth_revoke_endpoint", "TEXT", false, 0, null, 1));
        _columnsCuiServers.put("cloud_tenant_id", new TableInfo.Column("cloud_tenant_id", "TEXT", false, 0, null, 1));
        _columnsCuiServers.put("cloud_client_name", new TableInfo.Column("cloud_client_name", "TEXT", false, 0, null, 1));
        _columnsCuiServers.put("cloud_client_id", new TableInfo.Column("cloud_client_id", "TEXT", false, 0, null, 1));
        _columnsCuiServers.put("cloud_client_secret", new TableInfo.Column("cloud_client_secret", "TEXT", false, 0, null, 1));
        _columnsCuiServers.put("cloud_environment_variable", new TableInfo.Column("cloud_environment_variable", "TEXT", false, 0, null, 1));
        _columnsCuiServers.put("cloud_scopes", new TableInfo.Column("cloud_scopes", "TEXT", false, 0, null, 1));
        // cui_servers declares no foreign keys of its own; the link to it is declared on
        // server_custom_values.
        final HashSet<TableInfo.ForeignKey> _foreignKeysCuiServers = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCuiServers = new HashSet<TableInfo.Index>(5);
        _indicesCuiServers.add(new TableInfo.Index("index_cui_servers_server_name", true, Arrays.asList("server_name")));
        _indicesCuiServers.add(new TableInfo.Index("index_cui_servers_server_url", false, Arrays.asList("server_url")));
        _indicesCuiServers.add(new TableInfo.Index("index_cui_servers_server_order", false, Arrays.asList("server_order")));
        _indicesCuiServers.add(new TableInfo.Index("index_cui_servers_deleted", false, Arrays.asList("deleted")));
        _indicesCuiServers.add(new TableInfo.Index("index_cui_servers_selected", false, Arrays.asList("selected")));
        final TableInfo _infoCuiServers = new TableInfo("cui_servers", _columnsCuiServers, _foreignKeysCuiServers, _indicesCuiServers);
        // A missing table reads back with no columns, so it fails the equals check as well.
        final TableInfo _existingCuiServers = TableInfo.read(_db, "cui_servers");
        if (!_infoCuiServers.equals(_existingCuiServers)) {
          // The message names the table and its model class and shows the expected and found
          // schemas, to help diagnose a mismatch.
          return new RoomOpenHelper.ValidationResult(false, "cui_servers(com.branerix.android.appcore.serversettings.storage.model.AcServer).\n"
                  + " Expected:\n" + _infoCuiServers + "\n"
                  + " Found:\n" + _existingCuiServers);
        }
        final HashMap<String, TableInfo.Column> _columnsServerCustomValues = new HashMap<String, TableInfo.Column>(20);
        _columnsServerCustomValues.put("server_id", new TableInfo.Column("server_id", "INTEGER", true, 1, null, 1));
        _columnsServerCustomValues.put("authentication", new TableInfo.Column("authentication", "INTEGER", true, 0, null, 1));
        _columnsServerCustomValues.put("user_name", new TableInfo.Column("user_name", "TEXT", false, 0, null, 1));
        _columnsServerCustomValues.put("demo_server", new TableInfo.Column("demo_server", "INTEGER", true, 0, null, 1));
        _columnsServerCustomValues.put("last_repository_id", new TableInfo.Column("last_repository_id", "TEXT", false, 0, null, 1));
        _columnsServerCustomValues.put("last_repository_name", new TableInfo.Column("last_repository_name", "TEXT", false, 0, null, 1));
        _columnsServerCustomValues.put("last_user_display_name", new TableInfo.Column("last_user_display_name", "TEXT", false, 0, null, 1));
        _columnsServerCustomValues.put("adfs_auth_selection_value", new TableInfo.Column("adfs_auth_selection_value", "TEXT", false, 0, null, 1));
        _columnsServerCustomValues.put("password", new TableInfo.Column("password", "TEXT", false, 0, null, 1));
        _columnsServerCustomValues.put("access_token", new TableInfo.Column("access_token", "TEXT", false, 0, null, 1));
        _columnsServerCustomValues.put("refresh_token", new TableInfo.Column("refresh_token", "TEXT", false, 0, null, 1));
        _columnsServerCustomValues.put("oauth_expiration_time", new TableInfo.Column("oauth_expiration_time", "INTEGER", false, 0, null, 1));
        _columnsServerCustomValues.put("project_id", new TableInfo.Column("project_id", "TEXT", false, 0, null, 1));
        _columnsServerCustomValues.put("project_name", new TableInfo.Column("project_name", "TEXT", false, 0, null, 1));
        _columnsServerCustomValues.put("project_maintenance", new TableInfo.Column("project_maintenance", "INTEGER", false, 0, null, 1));
        _columnsServerCustomValues.put("project_can_connect", new TableInfo.Column("project_can_connect", "INTEGER", false, 0, null, 1));
        _columnsServerCustomValues.put("project_mobile_allow_access", new TableInfo.Column("project_mobile_allow_access", "INTEGER", false, 0, null, 1));
        _columnsServerCustomValues.put("project_mobile_offline_mode", new TableInfo.Column("project_mobile_offline_mode", "INTEGER", false, 0, null, 1));
        _columnsServerCustomValues.put("project_frozen", new TableInfo.Column("project_frozen", "INTEGER", false, 0, null, 1));
        _columnsServerCustomValues.put("mobile_offline_data_expiry", new TableInfo.Column("mobile_offline_data_expiry", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysServerCustomValues = new HashSet<TableInfo.ForeignKey>(1);
        // Arguments are the parent table, the ON DELETE action, the ON UPDATE action, the child
        // columns and the parent columns, matching the FOREIGN KEY clause in createAllTables.
        _foreignKeysServerCustomValues.add(new TableInfo.ForeignKey("cui_servers", "CASCADE", "NO ACTION", Arrays.asList("server_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesServerCustomValues = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoServerCustomValues = new TableInfo("server_custom_values", _columnsServerCustomValues, _foreignKeysServerCustomValues, _indicesServerCustomValues);
        final TableInfo _existingServerCustomValues = TableInfo.read(_db, "server_custom_values");
        if (!_infoServerCustomValues.equals(_existingServerCustomValues)) {
          return new RoomOpenHelper.ValidationResult(false, "server_custom_values(com.branerix.dashboards.serversettings.model.ServerCustomData).\n"
                  + " Expected:\n" + _infoServerCustomValues + "\n"
                  + " Found:\n" + _existingServerCustomValues);
        }
        // Reached only when both tables match their expected shapes.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "d4c70ebcd305757bf5c7e8b1696ee224", "d2c12223bd95f6af39b83d786f1d9055");
    final Context context = configuration.context;
    final String name = configuration.name;
    // A null context throws here, after the helper is built but before any database file is
    // opened.
    if (context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    // The RoomOpenHelper becomes the SQLite callback, so the helper returned below calls the
    // delegate hooks above when the database is first opened. A null name gives an in-memory
    // database.
    final SupportSQLiteOpenHelper.Configuration _helperConfiguration = SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(_openHelper).build();
    // The factory carried in the configuration chooses the SQLite implementation behind the
    // returned helper.
    return configuration.sqliteOpenHelperFactory.create(_helperConfiguration);
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables or views, so both maps are empty and the tracker watches just
    // the two named tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "cui_servers","server_custom_values");
  }

  @Override
  public void clearAllTables() {
    // Blocking deletes are refused on the main thread before the writable database is opened.
    assertNotMainThread();
    final SupportSQLiteDatabase _db = getOpenHelper().getWritableDatabase();
    try {
      assertNotMainThread();
      beginTransaction();
      // Foreign key checks wait until commit, so the order of the two DELETE statements cannot
      // trip a constraint in the middle of the transaction.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      _db.execSQL("DELETE FROM `cui_servers`");
      _db.execSQL("DELETE FROM `server_custom_values`");
      setTransactionSuccessful();
    } finally {
      // Runs even if a DELETE throws, so the transaction is always ended and rolled back unless it
      // was marked successful.
      endTransaction();
      // A full WAL checkpoint writes the emptied pages back to the main file, and VACUUM then
      // shrinks it. VACUUM runs only outside a transaction because SQLite refuses it inside one,
      // for example when the caller holds an outer transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // ServerDao needs no type converters, so its list is empty.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ServerDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public ServerDao getStorageDao() {
    // Double-checked locking: once the DAO exists, the fast path skips the lock. The second check
    // inside the lock stops two threads that both saw null from creating two DAOs.
    if (_serverDao != null) {
      return _serverDao;
    } else {
      synchronized(this) {
        if(_serverDao == null) {
          _serverDao = new ServerDaoImpl(this);
        }
        return _serverDao;
      }
    }
  }
}
