/*
 * Implements the server DAO over two tables: cui_servers holds each server's name, URL, order,
 * flags and cloud OAuth settings, and server_custom_values holds per-server login, token and
 * project data, joined to it on server_id. Writes run through adapters or shared statements built
 * once in the constructor, each inside its own beginTransaction/endTransaction pair on
 * CoroutinesRoom.execute, while multi-step operations run the inherited ServerDao logic inside
 * RoomDatabaseKt.withTransaction. Reads either select cui_servers alone, mapped by
 * readServerSettingsList and readServerSettings, or LEFT JOIN both tables, mapped by
 * readDashboardServers and readDashboardServer through one array of column positions. Shared
 * statements are acquired before use and released afterwards, and queries close their cursor and
 * release their RoomSQLiteQuery, the two LiveData queries doing the release in finalize.
 */
package infor;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;

import com.branerix.android.appcore.serversettings.storage.model.AcServerOAuthData;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;
import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import androidx.room.RoomDatabaseKt;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import androidx.room.util.StringUtil;

/**
 * Reads and writes the cui_servers and server_custom_values tables. deleted = 1 marks a row
 * hidden: restoreServerStatement and restoreServersByIds set it back to 0, and deleteDeletedServers
 * removes flagged rows. Flags are stored as 0 or 1. The methods that hand work to
 * RoomDatabaseKt.withTransaction pass this DAO into static helpers.
 */
public final class ServerDaoImpl extends ServerDao {
    /**
     * One ServerConverters instance serves under both names. The insert and update adapters use it
     * only to turn OAuth scope lists into a string, and the readers use it to turn that string
     * back into a list and a stored password string into a char array.
     */
    public final ServerConverters charArrayConverter = new ServerConverters();
    public final ServerConverters stringListConverter = charArrayConverter;
    /**
     * Every adapter and shared statement below is created against this database, and every
     * transaction in this class begins and ends on it.
     */
    public final RoomDatabase database;
    /**
     * Writes one server_custom_values row per ServerCustomData. Because the statement is INSERT OR
     * REPLACE, a row that clashes with an existing row on a unique key replaces that row instead
     * of failing.
     */
    public final EntityInsertionAdapter<ServerCustomData> customValuesInsertAdapter;
    /**
     * Writes one cui_servers row per ServerSettings with INSERT OR IGNORE, so a clashing row is
     * skipped and the stored row is left as it was.
     */
    public final EntityInsertionAdapter<ServerSettings> serverInsertAdapter;
    /**
     * Deletes by id alone, so only the serverId of the ServerSettings passed in matters.
     */
    public final EntityDeletionOrUpdateAdapter<ServerSettings> serverDeleteAdapter;
    /**
     * Rewrites every cui_servers column of the row whose id equals the entity's serverId, using
     * UPDATE OR IGNORE.
     */
    public final EntityDeletionOrUpdateAdapter<ServerSettings> serverUpdateAdapter;
    /**
     * Each SharedSQLiteStatement below is compiled lazily and reused between calls, so every
     * acquire() must be paired with release() on the same holder before the statement can be
     * handed out again without recompiling.
     */
    public final SharedSQLiteStatement deleteCustomValuesStatement;
    public final SharedSQLiteStatement deleteDeletedServersStatement;
    public final SharedSQLiteStatement selectFirstServerStatement;
    public final SharedSQLiteStatement restoreServerStatement;
    public final SharedSQLiteStatement clearSelectionStatement;
    public final SharedSQLiteStatement selectServerStatement;

    /**
     * Builds all adapters and shared statements up front; none of them touches the database until
     * a DAO method acquires or runs it.
     */
    public ServerDaoImpl(final RoomDatabase __db) {
        super();
        this.database = __db;
        this.customValuesInsertAdapter = new EntityInsertionAdapter(__db) {
            @Override
            public String createQuery() {
                // The twenty placeholders follow the column list in order, so bind index n in
                // bind() must stay in step with the n-th column named here.
                return "INSERT OR REPLACE INTO `server_custom_values` (`server_id`,`authentication`,`user_name`,`demo_server`,`last_repository_id`,`last_repository_name`,`last_user_display_name`,`adfs_auth_selection_value`,`password`,`access_token`,`refresh_token`,`oauth_expiration_time`,`project_id`,`project_name`,`project_maintenance`,`project_can_connect`,`project_mobile_allow_access`,`project_mobile_offline_mode`,`project_frozen`,`mobile_offline_data_expiry`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final Object value) {
                // Room hands each entity to bind() as an Object; only ServerCustomData is ever
                // passed to this adapter by the insert methods of this class.
                final ServerCustomData entityValue = (ServerCustomData)value;
                statement.bindLong(1, entityValue.serverId);
                statement.bindLong(2, entityValue.authentication);
                if (entityValue.userName == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entityValue.userName);
                }
                // Booleans are stored as 1 or 0, and readDashboardServer turns any non-zero value
                // back into true.
                final int _tmp = entityValue.demoServer ? 1 : 0;
                statement.bindLong(4, _tmp);
                if (entityValue.lastRepositoryId == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entityValue.lastRepositoryId);
                }
                if (entityValue.lastRepositoryName == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entityValue.lastRepositoryName);
                }
                if (entityValue.lastUserDisplayName == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entityValue.lastUserDisplayName);
                }
                if (entityValue.adfsAuthSelectionValue == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entityValue.adfsAuthSelectionValue);
                }
                // The password block fills columns 9 to 12. A null object binds four NULLs, and so
                // does an object whose four fields are all null; both come back from
                // readDashboardServer as a null object, because it only builds one when at least
                // one of those columns is not null.
                final ServerDataDependingOnPassword _tmpServerDataDependingOnPassword = entityValue.serverDataDependingOnPassword;
                if (_tmpServerDataDependingOnPassword != null) {
                    // The char array is copied into a String for storage; a null array binds NULL
                    // rather than an empty string.
                    final char[] _tmp_1 = _tmpServerDataDependingOnPassword.password;
                    final String _res;
                    if (_tmp_1 == null) {
                        _res = null;
                    } else {
                        _res = new String(_tmp_1);
                    }
                    if (_res == null) {
                        statement.bindNull(9);
                    } else {
                        statement.bindString(9, _res);
                    }
                    if (_tmpServerDataDependingOnPassword.accessToken == null) {
                        statement.bindNull(10);
                    } else {
                        statement.bindString(10, _tmpServerDataDependingOnPassword.accessToken);
                    }
                    if (_tmpServerDataDependingOnPassword.refreshToken == null) {
                        statement.bindNull(11);
                    } else {
                        statement.bindString(11, _tmpServerDataDependingOnPassword.refreshToken);
                    }
                    if (_tmpServerDataDependingOnPassword.oAuthExpirationTime == null) {
                        statement.bindNull(12);
                    } else {
                        // The boxed expiration time is unboxed only after the null check, so a
                        // missing value becomes a SQL NULL and never throws on unboxing.
                        statement.bindLong(12, _tmpServerDataDependingOnPassword.oAuthExpirationTime.longValue());
                    }
                } else {
                    statement.bindNull(9);
                    statement.bindNull(10);
                    statement.bindNull(11);
                    statement.bindNull(12);
                }
                // The project block fills columns 13 to 20. When a project is present its five
                // booleans always bind 0 or 1, so those columns are never all NULL and reading the
                // row back always rebuilds a project object.
                final Project2 _tmpProject = entityValue.lastProject;
                if (_tmpProject != null) {
                    if (_tmpProject.identifier == null) {
                        statement.bindNull(13);
                    } else {
                        statement.bindString(13, _tmpProject.identifier);
                    }
                    if (_tmpProject.name == null) {
                        statement.bindNull(14);
                    } else {
                        statement.bindString(14, _tmpProject.name);
                    }
                    final int _tmp_2 = _tmpProject.maintenance ? 1 : 0;
                    statement.bindLong(15, _tmp_2);
                    final int _tmp_3 = _tmpProject.canConnect ? 1 : 0;
                    statement.bindLong(16, _tmp_3);
                    final int _tmp_4 = _tmpProject.mobileAllowAccess ? 1 : 0;
                    statement.bindLong(17, _tmp_4);
                    final int _tmp_5 = _tmpProject.mobileOfflineMode ? 1 : 0;
                    statement.bindLong(18, _tmp_5);
                    final int _tmp_6 = _tmpProject.frozen ? 1 : 0;
                    statement.bindLong(19, _tmp_6);
                    // The expiry is widened to a long for binding; readDashboardServer reads it
                    // back with getInt.
                    statement.bindLong(20, _tmpProject.mobileOfflineDataExpiry);
                } else {
                    statement.bindNull(13);
                    statement.bindNull(14);
                    statement.bindNull(15);
                    statement.bindNull(16);
                    statement.bindNull(17);
                    statement.bindNull(18);
                    statement.bindNull(19);
                    statement.bindNull(20);
                }
            }
        };
        // Inserts server settings; the bind order here matches the column list of the INSERT, not
        // the field order of ServerSettings.
        this.serverInsertAdapter = new EntityInsertionAdapter(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns a serverId of 0 into NULL, so a new entity whose id was left
                // at 0 is inserted without an explicit id. For example serverId 0 binds NULL into
                // id, while serverId 12 stores id 12 or, if id 12 already clashes, is skipped by
                // OR IGNORE.
                return "INSERT OR IGNORE INTO `cui_servers` (`server_name`,`server_url`,`server_order`,`mdm_server`,`selected`,`supports_clearing_data`,`id`,`deleted`,`cloud_ion_host_url`,`cloud_oauth_host_url`,`cloud_oauth_auth_endpoint`,`cloud_oauth_token_endpoint`,`cloud_oauth_revoke_endpoint`,`cloud_tenant_id`,`cloud_client_name`,`cloud_client_id`,`cloud_client_secret`,`cloud_environment_variable`,`cloud_scopes`) VALUES (?,?,?,?,?,?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final Object value) {
                final ServerSettings entityValue = (ServerSettings)value;
                if (entityValue.serverName == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entityValue.serverName);
                }
                if (entityValue.serverUrl == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entityValue.serverUrl);
                }
                // order, id and the three booleans are primitives and are always bound, never
                // NULL.
                statement.bindLong(3, entityValue.order);
                final int _tmp = entityValue.mdmServer ? 1 : 0;
                statement.bindLong(4, _tmp);
                final int _tmp_1 = entityValue.selected ? 1 : 0;
                statement.bindLong(5, _tmp_1);
                final int _tmp_2 = entityValue.supportsClearingData ? 1 : 0;
                statement.bindLong(6, _tmp_2);
                // The raw serverId is bound here and only turned into NULL by the nullif in the
                // SQL.
                statement.bindLong(7, entityValue.serverId);
                final int _tmp_3 = entityValue.deleted ? 1 : 0;
                statement.bindLong(8, _tmp_3);
                // With no OAuth data, all eleven cloud columns 9 to 19 are bound NULL. An
                // AcServerOAuthData whose fields are all null, and whose scopes give no string, is
                // stored the same way and is read back as null.
                final AcServerOAuthData _tmpOAuthData = entityValue.oAuthData;
                if (_tmpOAuthData != null) {
                    if (_tmpOAuthData.ionHostUrl == null) {
                        statement.bindNull(9);
                    } else {
                        statement.bindString(9, _tmpOAuthData.ionHostUrl);
                    }
                    if (_tmpOAuthData.oAuthHostURL == null) {
                        statement.bindNull(10);
                    } else {
                        statement.bindString(10, _tmpOAuthData.oAuthHostURL);
                    }
                    if (_tmpOAuthData.oAuthAuthEndpoint == null) {
                        statement.bindNull(11);
                    } else {
                        statement.bindString(11, _tmpOAuthData.oAuthAuthEndpoint);
                    }
                    if (_tmpOAuthData.oAuthTokenEndpoint == null) {
                        statement.bindNull(12);
                    } else {
                        statement.bindString(12, _tmpOAuthData.oAuthTokenEndpoint);
                    }
                    if (_tmpOAuthData.oAuthRevokeEndpoint == null) {
                        statement.bindNull(13);
                    } else {
                        statement.bindString(13, _tmpOAuthData.oAuthRevokeEndpoint);
                    }
                    if (_tmpOAuthData.tenantId == null) {
                        statement.bindNull(14);
                    } else {
                        statement.bindString(14, _tmpOAuthData.tenantId);
                    }
                    if (_tmpOAuthData.clientName == null) {
                        statement.bindNull(15);
                    } else {
                        statement.bindString(15, _tmpOAuthData.clientName);
                    }
                    if (_tmpOAuthData.clientId == null) {
                        statement.bindNull(16);
                    } else {
                        statement.bindString(16, _tmpOAuthData.clientId);
                    }
                    if (_tmpOAuthData.clientSecret == null) {
                        statement.bindNull(17);
                    } else {
                        statement.bindString(17, _tmpOAuthData.clientSecret);
                    }
                    if (_tmpOAuthData.environmentVariable == null) {
                        statement.bindNull(18);
                    } else {
                        statement.bindString(18, _tmpOAuthData.environmentVariable);
                    }
                    // A null scope list is stored as NULL without calling the converter; only a
                    // non-null list is turned into a string.
                    final List<String> _tmp_4 = _tmpOAuthData.scopes;
                    final String str;
                    if (_tmp_4 == null) {
                        str = null;
                    } else {
                        str = ServerDaoImpl.this.stringListConverter.scopesToString(_tmp_4);
                    }
                    if (str == null) {
                        statement.bindNull(19);
                    } else {
                        statement.bindString(19, str);
                    }
                } else {
                    statement.bindNull(9);
                    statement.bindNull(10);
                    statement.bindNull(11);
                    statement.bindNull(12);
                    statement.bindNull(13);
                    statement.bindNull(14);
                    statement.bindNull(15);
                    statement.bindNull(16);
                    statement.bindNull(17);
                    statement.bindNull(18);
                    statement.bindNull(19);
                }
            }
        };

        // Binds only the id; any other differences between the passed entity and the stored row
        // are ignored.
        this.serverDeleteAdapter = new EntityDeletionOrUpdateAdapter(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `cui_servers` WHERE `id` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final Object value) {
                final ServerSettings entityValue = (ServerSettings)value;
                statement.bindLong(1, entityValue.serverId);
            }
        };

        // Updates a server row in place; the bind order is the SET list followed by the id for the
        // WHERE clause.
        this.serverUpdateAdapter = new EntityDeletionOrUpdateAdapter(__db) {
            @Override
            public String createQuery() {
                // The SET list includes id itself, but the same serverId is bound to both the SET
                // id and the WHERE id, so a row's id never changes through this statement. OR
                // IGNORE makes a clashing update leave the row unchanged.
                return "UPDATE OR IGNORE `cui_servers` SET `server_name` = ?,`server_url` = ?,`server_order` = ?,`mdm_server` = ?,`selected` = ?,`supports_clearing_data` = ?,`id` = ?,`deleted` = ?,`cloud_ion_host_url` = ?,`cloud_oauth_host_url` = ?,`cloud_oauth_auth_endpoint` = ?,`cloud_oauth_token_endpoint` = ?,`cloud_oauth_revoke_endpoint` = ?,`cloud_tenant_id` = ?,`cloud_client_name` = ?,`cloud_client_id` = ?,`cloud_client_secret` = ?,`cloud_environment_variable` = ?,`cloud_scopes` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final Object value) {
                final ServerSettings entityValue = (ServerSettings)value;
                if (entityValue.serverName == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entityValue.serverName);
                }
                if (entityValue.serverUrl == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entityValue.serverUrl);
                }
                statement.bindLong(3, entityValue.order);
                final int _tmp = entityValue.mdmServer ? 1 : 0;
                statement.bindLong(4, _tmp);
                final int _tmp_1 = entityValue.selected ? 1 : 0;
                statement.bindLong(5, _tmp_1);
                final int _tmp_2 = entityValue.supportsClearingData ? 1 : 0;
                statement.bindLong(6, _tmp_2);
                statement.bindLong(7, entityValue.serverId);
                final int _tmp_3 = entityValue.deleted ? 1 : 0;
                statement.bindLong(8, _tmp_3);
                final AcServerOAuthData _tmpOAuthData = entityValue.oAuthData;
                if (_tmpOAuthData != null) {
                    if (_tmpOAuthData.ionHostUrl == null) {
                        statement.bindNull(9);
                    } else {
                        statement.bindString(9, _tmpOAuthData.ionHostUrl);
                    }
                    if (_tmpOAuthData.oAuthHostURL == null) {
                        statement.bindNull(10);
                    } else {
                        statement.bindString(10, _tmpOAuthData.oAuthHostURL);
                    }
                    if (_tmpOAuthData.oAuthAuthEndpoint == null) {
                        statement.bindNull(11);
                    } else {
                        statement.bindString(11, _tmpOAuthData.oAuthAuthEndpoint);
                    }
                    if (_tmpOAuthData.oAuthTokenEndpoint == null) {
                        statement.bindNull(12);
                    } else {
                        statement.bindString(12, _tmpOAuthData.oAuthTokenEndpoint);
                    }
                    if (_tmpOAuthData.oAuthRevokeEndpoint == null) {
                        statement.bindNull(13);
                    } else {
                        statement.bindString(13, _tmpOAuthData.oAuthRevokeEndpoint);
                    }
                    if (_tmpOAuthData.tenantId == null) {
                        statement.bindNull(14);
                    } else {
                        statement.bindString(14, _tmpOAuthData.tenantId);
                    }
                    if (_tmpOAuthData.clientName == null) {
                        statement.bindNull(15);
                    } else {
                        statement.bindString(15, _tmpOAuthData.clientName);
                    }
                    if (_tmpOAuthData.clientId == null) {
                        statement.bindNull(16);
                    } else {
                        statement.bindString(16, _tmpOAuthData.clientId);
                    }
                    if (_tmpOAuthData.clientSecret == null) {
                        statement.bindNull(17);
                    } else {
                        statement.bindString(17, _tmpOAuthData.clientSecret);
                    }
                    if (_tmpOAuthData.environmentVariable == null) {
                        statement.bindNull(18);
                    } else {
                        statement.bindString(18, _tmpOAuthData.environmentVariable);
                    }
                    final List<String> _tmp_4 = _tmpOAuthData.scopes;
                    final String str;
                    if (_tmp_4 == null) {
                        str = null;
                    } else {
                        str = ServerDaoImpl.this.stringListConverter.scopesToString(_tmp_4);
                    }
                    if (str == null) {
                        statement.bindNull(19);
                    } else {
                        statement.bindString(19, str);
                    }
                } else {
                    statement.bindNull(9);
                    statement.bindNull(10);
                    statement.bindNull(11);
                    statement.bindNull(12);
                    statement.bindNull(13);
                    statement.bindNull(14);
                    statement.bindNull(15);
                    statement.bindNull(16);
                    statement.bindNull(17);
                    statement.bindNull(18);
                    statement.bindNull(19);
                }
                // Parameter 20 feeds the WHERE clause; binding serverId here and at parameter 7
                // keeps the matched row's id the same value it already had.
                statement.bindLong(20, entityValue.serverId);
            }
        };

        // Removes custom values for one server unless that row is a demo entry. For example server
        // 3 with demo_server 1 keeps its row and the statement reports 0 changes, while server 4
        // with demo_server 0 loses its row.
        this.deleteCustomValuesStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE from server_custom_values WHERE server_id = ? AND demo_server == 0";
            }
        };
        new AtomicBoolean(false);

        this.deleteDeletedServersStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Removes every row flagged deleted = 1, after deleteServersByIds has set the
                // flag. server_custom_values rows are not touched by this statement.
                return "DELETE FROM cui_servers WHERE deleted = 1";
            }
        };

        // The subquery picks one non-deleted row, MDM servers first and then lowest server_order.
        // For rows (id 1, mdm 0, order 0) and (id 2, mdm 1, order 5) it picks id 2. If no row has
        // deleted = 0, the subquery yields NULL, id == NULL is never true, and nothing changes.
        // Other rows keep their current selected value.
        this.selectFirstServerStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE cui_servers SET selected = 1 WHERE id == (SELECT id FROM cui_servers WHERE deleted = 0 ORDER BY mdm_server DESC, server_order ASC LIMIT 1)";
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);

        // Clears the deleted flag on one row by id; the row's selected value is not touched.
        this.restoreServerStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE cui_servers SET deleted = 0 WHERE id = ?";
            }
        };

        // Turns off every selected flag at once, including on rows flagged deleted.
        this.clearSelectionStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE cui_servers SET selected = 0 WHERE selected == 1";
            }
        };

        // Sets selected on one row by id without clearing any other row and without checking the
        // deleted flag.
        this.selectServerStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE cui_servers SET selected = 1 WHERE id == ?";
            }
        };
        new AtomicBoolean(false);
    }

    /**
     * Runs the inherited addServer inside one suspending Room transaction, so every DAO call it
     * makes on this database commits together or not at all; the continuation supplied by
     * withTransaction is passed through to the inherited code.
     */
    @Override
    public Object addServer(final ServerSettings server, final boolean selected, final Continuation<? super Long> value) {
        return RoomDatabaseKt.withTransaction(this.database, new Function1() {
            @Override
            public Object invoke(Object par1) {
                return ServerDaoImpl.super.addServer(server, selected, (Continuation) par1);
            }
        }, value);
    }

    /**
     * Answers with the CASE result below, which is 0 when a row with the name exists and 1 when
     * none does, so the Boolean is true only when no server has this name.
     */
    @Override
    public Object existsByName(final String serverName, final Continuation<? super Boolean> value) {
        // Worked example: with a row named "Main", passing "Main" makes EXISTS true, CASE yields 0
        // and the method returns false; passing "Other" yields 1 and returns true.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT CASE WHEN EXISTS(SELECT id FROM cui_servers WHERE server_name == ?) THEN 0 ELSE 1 END", 1);
        // A null name binds NULL, and server_name == NULL is never true in SQL, so EXISTS is false
        // and the method returns true even if rows with a NULL name exist.
        if (serverName == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, serverName);
        }
        // The signal lets coroutine cancellation abort the running query; the second argument
        // false runs the read outside a transaction.
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                final Cursor _cursor = DBUtil.query(ServerDaoImpl.this.database, _statement, false, null);
                try {
                    Boolean _result = null;
                    // SELECT CASE always returns one row, so the result is only left null if the
                    // cursor is empty or the value is NULL, neither of which this query produces.
                    if (_cursor.moveToFirst()) {
                        final Integer _tmp;
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(0);
                        }
                        if (_tmp != null) {
                            _result = _tmp != 0;
                        }
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, value);
    }

    /**
     * Marks the first eligible server as selected and returns the number of rows changed, 1 or 0.
     */
    @Override
    public Object selectFirstServer(final Continuation<? super Integer> value) {
        // true asks CoroutinesRoom to run the callable on the transaction executor, matching the
        // beginTransaction/endTransaction pair inside it.
        return CoroutinesRoom.execute(this.database, true, new Callable<Integer>() {
            @Override
            public Integer call() {
                final SupportSQLiteStatement _stmt = ServerDaoImpl.this.selectFirstServerStatement.acquire();
                // setTransactionSuccessful() follows executeUpdateDelete, so it is skipped when the
                // update throws; endTransaction() runs on both paths. On failure _stmt is released
                // before the error is rethrown, and on success it is released afterwards.
                ServerDaoImpl.this.database.assertNotSuspendingTransaction();
                ServerDaoImpl.this.database.beginTransaction();
                final Integer _result;
                try {
                    _result = _stmt.executeUpdateDelete();
                    ServerDaoImpl.this.database.setTransactionSuccessful();
                } catch (Throwable _error) {
                    ServerDaoImpl.this.database.endTransaction();
                    ServerDaoImpl.this.selectFirstServerStatement.release(_stmt);
                    throw _error;
                }
                ServerDaoImpl.this.database.endTransaction();
                final SharedSQLiteStatement _holder = ServerDaoImpl.this.selectFirstServerStatement;
                _holder.release(_stmt);
                return _result;
            }
        }, value);
    }

    /**
     * Runs the inherited selectServer inside one suspending transaction, so every step it takes
     * either commits together or rolls back.
     */
    @Override
    public Object selectServer(final int serverId, final Continuation<? super Integer> value) {
        return RoomDatabaseKt.withTransaction(this.database, new Function1() {
            @Override
            public Object invoke(Object par1) {
                return ServerDaoImpl.super.selectServer(serverId, (Continuation) par1);
            }
        }, value);
    }

    /**
     * Sets selected on the row with this id and returns the number of rows changed: 1 when the id
     * exists, 0 when it does not. Other rows keep their flags unless the caller clears them first,
     * for example through clearSelections.
     */
    @Override
    public Object selectServerId(final int serverId, final Continuation<? super Integer> value) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Integer>() {
            @Override
            public Integer call() {
                final SupportSQLiteStatement _stmt = ServerDaoImpl.this.selectServerStatement.acquire();
                _stmt.bindLong(1, serverId);
                ServerDaoImpl.this.database.assertNotSuspendingTransaction();
                ServerDaoImpl.this.database.beginTransaction();
                // endTransaction in finally rolls back when executeUpdateDelete throws, because
                // setTransactionSuccessful was never reached, and the shared statement is released
                // on both paths.
                try {
                    final Integer _result = _stmt.executeUpdateDelete();
                    ServerDaoImpl.this.database.setTransactionSuccessful();
                    return _result;
                } finally {
                    ServerDaoImpl.this.database.endTransaction();
                    final SharedSQLiteStatement _holder = ServerDaoImpl.this.selectServerStatement;
                    _holder.release(_stmt);
                }
            }
        }, value);
    }

    /**
     * Runs the inherited restoreServer for this server and id inside one suspending transaction.
     */
    @Override
    public Object restoreServer(final ServerSettings server, final int serverId, final Continuation<? super Unit> value) {
        return RoomDatabaseKt.withTransaction(this.database, new Function1() {
            @Override
            public Object invoke(Object par1) {
                return ServerDaoImpl.super.restoreServer(server, serverId, (Continuation) par1);
            }
        }, value);
    }

    /**
     * Clears the deleted flag on one row and returns 1, or 0 when no row has this id.
     */
    @Override
    public Object restoreServerById(final int serverId, final Continuation<? super Integer> value) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Integer>() {
            @Override
            public Integer call() {
                final SupportSQLiteStatement _stmt = ServerDaoImpl.this.restoreServerStatement.acquire();
                _stmt.bindLong(1, serverId);
                ServerDaoImpl.this.database.assertNotSuspendingTransaction();
                ServerDaoImpl.this.database.beginTransaction();
                try {
                    final Integer _result = _stmt.executeUpdateDelete();
                    ServerDaoImpl.this.database.setTransactionSuccessful();
                    return _result;
                } finally {
                    ServerDaoImpl.this.database.endTransaction();
                    final SharedSQLiteStatement _holder = ServerDaoImpl.this.restoreServerStatement;
                    _holder.release(_stmt);
                }
            }
        }, value);
    }

    /**
     * Runs the inherited restoreServers over the server and order pairs inside one suspending
     * transaction, so all of them are restored together or none is.
     */
    @Override
    public Object restoreServers(final List<Pair<ServerSettings, Integer>> orders, final Continuation<? super Unit> value) {
        return RoomDatabaseKt.withTransaction(this.database, new Function1() {
            @Override
            public Object invoke(Object par1) {
                return ServerDaoImpl.super.restoreServers(orders, (Continuation) par1);
            }
        }, value);
    }

    /**
     * Clears the deleted flag on every row whose id is in the list and returns how many rows
     * changed. For ids [4, 7] the SQL becomes "... WHERE id IN(?,?)" with 4 bound at position 1
     * and 7 at position 2; an id that matches no row adds nothing to the count.
     */
    @Override
    public Object restoreServersByIds(final List<Integer> serverIndices, final Continuation<? super Integer> value) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Integer>() {
            @Override
            public Integer call() {
                final StringBuilder _stringBuilder = new StringBuilder("UPDATE cui_servers SET deleted = 0 WHERE id IN(");
                // appendPlaceholders writes one "?" per element, separated by commas, so the
                // placeholder count always equals the list size bound below.
                final int _inputSize = serverIndices.size();
                StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
                _stringBuilder.append(")");
                final String _sql = _stringBuilder.toString();
                // The statement text depends on the list size, so it is compiled on each call
                // instead of being held in a SharedSQLiteStatement.
                final SupportSQLiteStatement _stmt = ServerDaoImpl.this.database.compileStatement(_sql);
                int _argIndex = 1;
                // Placeholders are numbered from 1 in list order. A null element binds NULL, and
                // id IN (NULL) matches no row, so it changes nothing.
                for (final Integer _item : serverIndices) {
                    if (_item == null) {
                        _stmt.bindNull(_argIndex);
                    } else {
                        _stmt.bindLong(_argIndex, _item);
                    }
                    _argIndex = _argIndex + 1;
                }
                Integer _result;
                // Runs the update inside a transaction that is marked successful only after
                // executeUpdateDelete returns; a thrown error leaves it to roll back in finally.
                ServerDaoImpl.this.database.assertNotSuspendingTransaction();
                ServerDaoImpl.this.database.beginTransaction();
                try {
                    final Integer _tmp = _stmt.executeUpdateDelete();
                    ServerDaoImpl.this.database.setTransactionSuccessful();
                    _result = _tmp;
                } finally {
                    ServerDaoImpl.this.database.endTransaction();
                }
                return _result;
            }
        }, value);
    }

    /**
     * Returns the number of rows updated: 1 when a row has the entity's serverId, 0 when none does
     * or when OR IGNORE skips the change.
     */
    @Override
    public Object updateServer(final ServerSettings server, final Continuation<? super Integer> value) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Integer>() {
            @Override
            public Integer call() {
                Integer _result;
                ServerDaoImpl.this.database.assertNotSuspendingTransaction();
                ServerDaoImpl.this.database.beginTransaction();
                try {
                    // handle binds the entity through serverUpdateAdapter and returns the rows it
                    // affected.
                    final Integer _tmp = ServerDaoImpl.this.serverUpdateAdapter.handle(server) + 0;
                    ServerDaoImpl.this.database.setTransactionSuccessful();
                    _result = _tmp;
                } finally {
                    ServerDaoImpl.this.database.endTransaction();
                }
                return _result;
            }
        }, value);
    }

    /**
     * Updates every entity in one transaction and returns the total of rows changed, so a list of
     * three where one id is missing returns 2.
     */
    @Override
    public Object updateServerRows(final List<ServerSettings> servers, final Continuation<? super Integer> value) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Integer>() {
            @Override
            public Integer call() {
                Integer _result;
                ServerDaoImpl.this.database.assertNotSuspendingTransaction();
                ServerDaoImpl.this.database.beginTransaction();
                try {
                    final Integer _tmp = ServerDaoImpl.this.serverUpdateAdapter.handleMultiple(servers) + 0;
                    ServerDaoImpl.this.database.setTransactionSuccessful();
                    _result = _tmp;
                } finally {
                    ServerDaoImpl.this.database.endTransaction();
                }
                return _result;
            }
        }, value);
    }

    /**
     * Runs the inherited addCloudServerCustom2 with the server and data inside one suspending
     * transaction.
     */
    @Override
    public Object addCloudServerCustom2(final ServerSettings server, final AcServerData data, final Continuation<? super Boolean> value) {
        return RoomDatabaseKt.withTransaction(this.database, new Function1() {
            @Override
            public Object invoke(Object par1) {
                return ServerDaoImpl.super.addCloudServerCustom2(server, data, (Continuation) par1);
            }
        }, value);
    }

    /**
     * Runs the inherited updateServerCustomData inside one suspending transaction, so its writes
     * to both tables commit together.
     */
    @Override
    public Object updateServerCustomData(final DashboardServer server, final boolean selectedServer, final Continuation<? super Boolean> value) {
        return RoomDatabaseKt.withTransaction(this.database, new Function1() {
            @Override
            public Object invoke(Object par1) {
                return ServerDaoImpl.super.updateServerCustomData(server, selectedServer, (Continuation) par1);
            }
        }, value);
    }

    /**
     * The delete runs in its own transaction on the transaction executor, with the shared
     * statement released in finally.
     */
    @Override
    public Object deleteServerById(final int serverId, final Continuation<? super Unit> value) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // Removes only the non-demo server_custom_values row for serverId; the cui_servers
                // row stays. Returns Unit.INSTANCE however many rows were removed.
                final SupportSQLiteStatement _stmt = ServerDaoImpl.this.deleteCustomValuesStatement.acquire();
                _stmt.bindLong(1, serverId);
                ServerDaoImpl.this.database.assertNotSuspendingTransaction();
                ServerDaoImpl.this.database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    ServerDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    ServerDaoImpl.this.database.endTransaction();
                    final SharedSQLiteStatement _holder = ServerDaoImpl.this.deleteCustomValuesStatement;
                    _holder.release(_stmt);
                }
            }
        }, value);
    }

    /**
     * Returns true when a row with this id exists at all; the deleted and selected flags are not
     * checked. For example a row with id 5 and deleted = 1 still gives true, and id 9 with no row
     * gives false.
     */
    @Override
    public Object isServerEnabled(final int serverId, final Continuation<? super Boolean> value) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(id) > 0 FROM cui_servers WHERE id=?", 1);
        _statement.bindLong(1, serverId);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                final Cursor _cursor = DBUtil.query(ServerDaoImpl.this.database, _statement, false, null);
                try {
                    Boolean _result = null;
                    if (_cursor.moveToFirst()) {
                        final Integer _tmp;
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(0);
                        }
                        if (_tmp != null) {
                            _result = _tmp != 0;
                        }
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, value);
    }

    /**
     * Finds non-deleted servers with this URL whose OAuth host, tenant and client id each equal
     * the arguments, treating a null argument as matching only a NULL column. Results come from
     * the cui_servers / server_custom_values join, sorted by server_order.
     */
    @Override
    public Object searchServers(final String serverUrl, final String oauthHostUrl, final String tenantId, final String clientId, final Continuation<? super List<? extends DashboardServer>> value) {
        // Each nullable argument appears twice: once in the equality test and once in "? IS NULL".
        // The deleted filter names no table; only cui_servers has a deleted column in the insert
        // lists of this class.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM cui_servers LEFT JOIN server_custom_values ON cui_servers.id = server_custom_values.server_id WHERE deleted = 0 AND cui_servers.server_url = ? AND (cui_servers.cloud_oauth_host_url = ? OR (cui_servers.cloud_oauth_host_url IS NULL AND ? IS NULL)) AND (cui_servers.cloud_tenant_id = ? OR (cui_servers.cloud_tenant_id IS NULL AND ? IS NULL)) AND (cui_servers.cloud_client_id = ? OR (cui_servers.cloud_client_id IS NULL AND ? IS NULL)) ORDER BY server_order", 7);
        _statement.bindString(1, serverUrl);
        // oauthHostUrl fills both of its placeholders. With null, "= NULL" is never true, but "IS
        // NULL AND NULL IS NULL" matches rows whose host is NULL; with "h1", the second branch is
        // false and only rows equal to "h1" match.
        if (oauthHostUrl == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, oauthHostUrl);
        }
        if (oauthHostUrl == null) {
            _statement.bindNull(3);
        } else {
            _statement.bindString(3, oauthHostUrl);
        }
        // tenantId follows the same two-placeholder pattern, so a null tenant matches only rows
        // with a NULL cloud_tenant_id.
        if (tenantId == null) {
            _statement.bindNull(4);
        } else {
            _statement.bindString(4, tenantId);
        }
        if (tenantId == null) {
            _statement.bindNull(5);
        } else {
            _statement.bindString(5, tenantId);
        }
        // clientId follows the same pattern; all three filters must hold together for a row to be
        // returned.
        if (clientId == null) {
            _statement.bindNull(6);
        } else {
            _statement.bindString(6, clientId);
        }
        if (clientId == null) {
            _statement.bindNull(7);
        } else {
            _statement.bindString(7, clientId);
        }
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // The read runs outside a transaction and can be cancelled through the signal; the cursor
        // and query are freed in finally once the list is built.
        return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable<List<DashboardServer>>() {
            @Override
            public List<DashboardServer> call() {
                final Cursor _cursor = DBUtil.query(ServerDaoImpl.this.database, _statement, false, null);
                try {
                    final List<DashboardServer> _result = readDashboardServers(_cursor);
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, value);
    }

    /**
     * Returns every server with its custom values, deleted rows included, ordered by server_order.
     */
    @Override
    public Object getAllServers2(final Continuation<? super List<? extends DashboardServer>> value) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM cui_servers LEFT JOIN server_custom_values ON cui_servers.id = server_custom_values.server_id ORDER BY server_order", 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable<List<DashboardServer>>() {
            @Override
            public List<DashboardServer> call() {
                final Cursor _cursor = DBUtil.query(ServerDaoImpl.this.database, _statement, false, null);
                try {
                    return readDashboardServers(_cursor);
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, value);
    }

    /**
     * Runs the inherited persistServersAndClearFlags for the given servers inside one suspending
     * transaction.
     */
    @Override
    public Object persistServersAndClearFlags(final List<? extends DashboardServer> servers, final Continuation<? super Unit> value) {
        return RoomDatabaseKt.withTransaction(this.database, new Function1() {
            @Override
            public Object invoke(Object par1) {
                return ServerDaoImpl.super.persistServersAndClearFlags(servers, (Continuation) par1);
            }
        }, value);
    }

    /**
     * Returns LiveData that reruns the join whenever cui_servers or server_custom_values is
     * invalidated, so a change to either table pushes a fresh list. Deleted rows are included.
     */
    @Override
    public LiveData<List<DashboardServer>> observeServers2() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM cui_servers LEFT JOIN server_custom_values ON cui_servers.id = server_custom_values.server_id ORDER BY server_order", 0);
        // The false argument means the query is not wrapped in a transaction on each rerun.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"cui_servers", "server_custom_values"}, false, new Callable<List<DashboardServer>>() {
            @Override
            public List<DashboardServer> call() {
                final Cursor _cursor = DBUtil.query(ServerDaoImpl.this.database, _statement, false, null);
                try {
                    return readDashboardServers(_cursor);
                } finally {
                    // The cursor is closed after every rerun, but the RoomSQLiteQuery is kept
                    // because later invalidations run the same query again.
                    _cursor.close();
                }
            }

            // The query is returned to Room's pool only when the callable is finalized, since
            // until then the LiveData may still rerun it.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Returns the server whose custom values have demo_server = 1, or null when there is none.
     * With more than one match only the first row of the cursor is used, and deleted rows are not
     * excluded.
     */
    @Override
    public Object getDemoServer(final Continuation<? super DashboardServer> value) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM cui_servers LEFT JOIN server_custom_values ON cui_servers.id = server_custom_values.server_id WHERE demo_server = 1", 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable<DashboardServer>() {
            @Override
            public DashboardServer call() {
                final Cursor _cursor = DBUtil.query(ServerDaoImpl.this.database, _statement, false, null);
                try {
                    return readSingleDashboardServer(_cursor);
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, value);
    }

    /**
     * Returns servers with mdm_server = 0, deleted rows included. The query has no ORDER BY, so
     * the order of the list is not fixed by the SQL.
     */
    @Override
    public Object getCustomServers(final Continuation<? super List<? extends DashboardServer>> value) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM cui_servers LEFT JOIN server_custom_values ON cui_servers.id = server_custom_values.server_id WHERE mdm_server = 0", 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable<List<DashboardServer>>() {
            @Override
            public List<DashboardServer> call() {
                final Cursor _cursor = DBUtil.query(ServerDaoImpl.this.database, _statement, false, null);
                try {
                    return readDashboardServers(_cursor);
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, value);
    }

    /**
     * Removes flagged rows for good and returns how many were removed; 0 when nothing is flagged.
     */
    public Object deleteDeletedServers(final Continuation<? super Integer> value) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Integer>() {
            @Override
            public Integer call() {
                // Same order as selectFirstServer: setTransactionSuccessful() only after a
                // successful update, endTransaction() on both paths, release on the failure path.
                final SupportSQLiteStatement _stmt = ServerDaoImpl.this.deleteDeletedServersStatement.acquire();
                ServerDaoImpl.this.database.assertNotSuspendingTransaction();
                ServerDaoImpl.this.database.beginTransaction();
                final Integer _result;
                try {
                    _result = _stmt.executeUpdateDelete();
                    ServerDaoImpl.this.database.setTransactionSuccessful();
                } catch (Throwable _error) {
                    ServerDaoImpl.this.database.endTransaction();
                    ServerDaoImpl.this.deleteDeletedServersStatement.release(_stmt);
                    throw _error;
                }
                ServerDaoImpl.this.database.endTransaction();
                final SharedSQLiteStatement _holder = ServerDaoImpl.this.deleteDeletedServersStatement;
                _holder.release(_stmt);
                return _result;
            }
        }, value);
    }

    /**
     * Runs the inherited deleteServer for this entity inside one suspending transaction.
     */
    @Override
    public Object deleteServer(final ServerSettings server, final Continuation<? super Boolean> value) {
        return RoomDatabaseKt.withTransaction(this.database, new Function1() {
            @Override
            public Object invoke(Object par1) {
                return ServerDaoImpl.super.deleteServer(server, (Continuation) par1);
            }
        }, value);
    }

    /**
     * Returns the server and its custom values for this id, or null when no row has it. A row
     * flagged deleted is still returned.
     */
    @Override
    public Object getServerById(final int serverId, final Continuation<? super DashboardServer> value) {
        // id needs no table prefix because server_custom_values is keyed by server_id and has no
        // id column in the column lists of this class.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM cui_servers LEFT JOIN server_custom_values ON cui_servers.id = server_custom_values.server_id WHERE id = ?", 1);
        _statement.bindLong(1, serverId);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable<DashboardServer>() {
            @Override
            public DashboardServer call() {
                final Cursor _cursor = DBUtil.query(ServerDaoImpl.this.database, _statement, false, null);
                try {
                    return readSingleDashboardServer(_cursor);
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, value);
    }

    /**
     * Returns every row flagged deleted = 1 together with its custom values; rows restored or
     * purged since the flag was set are no longer included.
     */
    @Override
    public Object getServersForSync(final Continuation<? super List<? extends DashboardServer>> value) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM cui_servers LEFT JOIN server_custom_values ON cui_servers.id = server_custom_values.server_id WHERE deleted = 1", 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable<List<DashboardServer>>() {
            @Override
            public List<DashboardServer> call() {
                final Cursor _cursor = DBUtil.query(ServerDaoImpl.this.database, _statement, false, null);
                try {
                    return readDashboardServers(_cursor);
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, value);
    }

    /**
     * Removes rows for good whatever their deleted flag and returns the count removed. For ids [2,
     * 3] where only 2 exists, the result is 1. The matching server_custom_values rows are not
     * removed by this statement.
     */
    @Override
    public Object purgeServersByIds(final List<Integer> serverIds, final Continuation<? super Integer> value) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Integer>() {
            @Override
            public Integer call() {
                final StringBuilder _stringBuilder = new StringBuilder("DELETE FROM cui_servers WHERE id IN (");
                final int _inputSize = serverIds.size();
                StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
                _stringBuilder.append(")");
                final String _sql = _stringBuilder.toString();
                final SupportSQLiteStatement _stmt = ServerDaoImpl.this.database.compileStatement(_sql);
                int _argIndex = 1;
                for (final Integer _item : serverIds) {
                    if (_item == null) {
                        _stmt.bindNull(_argIndex);
                    } else {
                        _stmt.bindLong(_argIndex, _item);
                    }
                    _argIndex = _argIndex + 1;
                }
                Integer _result;
                ServerDaoImpl.this.database.assertNotSuspendingTransaction();
                ServerDaoImpl.this.database.beginTransaction();
                try {
                    final Integer _tmp = _stmt.executeUpdateDelete();
                    ServerDaoImpl.this.database.setTransactionSuccessful();
                    _result = _tmp;
                } finally {
                    ServerDaoImpl.this.database.endTransaction();
                }
                return _result;
            }
        }, value);
    }

    /**
     * Returns the joined rows whose id is in the list. The SQL and its bindings are built on the
     * calling thread before the coroutine runs. There is no ORDER BY, and a repeated id such as
     * [5, 5] still returns the server once, because IN only tests membership.
     */
    @Override
    public Object getServersByIds(final List<Integer> serverIds, final Continuation<? super List<? extends DashboardServer>> value) {
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("SELECT * FROM cui_servers LEFT JOIN server_custom_values ON cui_servers.id = server_custom_values.server_id WHERE id IN (");
        final int _inputSize = serverIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        // The argument count passed to acquire must equal the placeholders written, which is the
        // list size.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _inputSize + 0);
        int _argIndex = 1;
        for (final Integer _item : serverIds) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindLong(_argIndex, _item);
            }
            _argIndex = _argIndex + 1;
        }
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable<List<DashboardServer>>() {
            @Override
            public List<DashboardServer> call() {
                final Cursor _cursor = DBUtil.query(ServerDaoImpl.this.database, _statement, false, null);
                try {
                    return readDashboardServers(_cursor);
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, value);
    }

    /**
     * Inserts one row and returns its row id. When OR IGNORE skips the row because it clashes,
     * Android's statement insert reports -1 instead of an id.
     */
    @Override
    public Object insertServer(final ServerSettings server, final Continuation<? super Long> value) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Long>() {
            @Override
            public Long call() {
                Long _result;
                ServerDaoImpl.this.database.assertNotSuspendingTransaction();
                ServerDaoImpl.this.database.beginTransaction();
                try {
                    final Long _tmp = ServerDaoImpl.this.serverInsertAdapter.insertAndReturnId(server);
                    ServerDaoImpl.this.database.setTransactionSuccessful();
                    _result = _tmp;
                } finally {
                    ServerDaoImpl.this.database.endTransaction();
                }
                return _result;
            }
        }, value);
    }

    /**
     * Runs the inherited deleteServerList over the list inside one suspending transaction and
     * returns its count.
     */
    @Override
    public Object deleteServerList(final List<ServerSettings> servers, final Continuation<? super Integer> value) {
        return RoomDatabaseKt.withTransaction(this.database, new Function1() {
            @Override
            public Object invoke(Object par1) {
                return ServerDaoImpl.super.deleteServerList(servers, (Continuation) par1);
            }
        }, value);
    }

    /**
     * Inserts all entities in one transaction and returns one id per entity in list order, with -1
     * at each position whose row was ignored as a clash.
     */
    @Override
    public Object insertServerRows(final List<ServerSettings> servers, final Continuation<? super Long[]> value) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Long[]>() {
            @Override
            public Long[] call() {
                Long[] _result;
                ServerDaoImpl.this.database.assertNotSuspendingTransaction();
                ServerDaoImpl.this.database.beginTransaction();
                try {
                    final Long[] _tmp = ServerDaoImpl.this.serverInsertAdapter.insertAndReturnIdsArrayBox(servers);
                    ServerDaoImpl.this.database.setTransactionSuccessful();
                    _result = _tmp;
                } finally {
                    ServerDaoImpl.this.database.endTransaction();
                }
                return _result;
            }
        }, value);
    }

    /**
     * Deletes by the entity's id and returns 1, or 0 when no row has that id; custom values for
     * the server are not deleted here.
     */
    @Override
    public Object deleteServerRow(final ServerSettings server, final Continuation<? super Integer> value) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Integer>() {
            @Override
            public Integer call() {
                Integer _result;
                ServerDaoImpl.this.database.assertNotSuspendingTransaction();
                ServerDaoImpl.this.database.beginTransaction();
                try {
                    final Integer _tmp = ServerDaoImpl.this.serverDeleteAdapter.handle(server) + 0;
                    ServerDaoImpl.this.database.setTransactionSuccessful();
                    _result = _tmp;
                } finally {
                    ServerDaoImpl.this.database.endTransaction();
                }
                return _result;
            }
        }, value);
    }

    /**
     * Deletes every entity by id in one transaction and returns the total removed; ids missing
     * from the table add nothing.
     */
    @Override
    public Object deleteServerRows(final List<ServerSettings> servers, final Continuation<? super Integer> value) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Integer>() {
            @Override
            public Integer call() {
                Integer _result;
                ServerDaoImpl.this.database.assertNotSuspendingTransaction();
                ServerDaoImpl.this.database.beginTransaction();
                try {
                    final Integer _tmp = ServerDaoImpl.this.serverDeleteAdapter.handleMultiple(servers) + 0;
                    ServerDaoImpl.this.database.setTransactionSuccessful();
                    _result = _tmp;
                } finally {
                    ServerDaoImpl.this.database.endTransaction();
                }
                return _result;
            }
        }, value);
    }

    /**
     * Returns how many rows had selected = 1 before the update, deleted rows included; 0 when
     * nothing was selected.
     */
    @Override
    public Object clearSelections(final Continuation<? super Integer> value) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Integer>() {
            @Override
            public Integer call() {
                final SupportSQLiteStatement _stmt = ServerDaoImpl.this.clearSelectionStatement.acquire();
                ServerDaoImpl.this.database.assertNotSuspendingTransaction();
                ServerDaoImpl.this.database.beginTransaction();
                final Integer _result;
                // setTransactionSuccessful() runs only after a successful update. The catch path
                // releases _stmt and rethrows, and the success path releases it afterwards.
                try {
                    _result = _stmt.executeUpdateDelete();
                    ServerDaoImpl.this.database.setTransactionSuccessful();
                } catch (Throwable _error) {
                    ServerDaoImpl.this.database.endTransaction();
                    ServerDaoImpl.this.clearSelectionStatement.release(_stmt);
                    throw _error;
                }
                ServerDaoImpl.this.database.endTransaction();
                final SharedSQLiteStatement _holder = ServerDaoImpl.this.clearSelectionStatement;
                _holder.release(_stmt);
                return _result;
            }
        }, value);
    }

    /**
     * Flags the listed rows deleted = 1 and returns how many matched, leaving their selected flag
     * as it was. A flagged row that was selected therefore stays selected = 1, but
     * getSelectedServer and countSelectedServers skip it because they require deleted = 0.
     */
    @Override
    public Object deleteServersByIds(final List<Integer> serverIds, final Continuation<? super Integer> value) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Integer>() {
            @Override
            public Integer call() {
                final StringBuilder _stringBuilder = new StringBuilder("UPDATE cui_servers SET deleted = 1 WHERE id IN(");
                final int _inputSize = serverIds.size();
                StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
                _stringBuilder.append(")");
                final String _sql = _stringBuilder.toString();
                final SupportSQLiteStatement _stmt = ServerDaoImpl.this.database.compileStatement(_sql);
                int _argIndex = 1;
                for (final Integer _item : serverIds) {
                    if (_item == null) {
                        _stmt.bindNull(_argIndex);
                    } else {
                        _stmt.bindLong(_argIndex, _item);
                    }
                    _argIndex = _argIndex + 1;
                }
                Integer _result;
                ServerDaoImpl.this.database.assertNotSuspendingTransaction();
                ServerDaoImpl.this.database.beginTransaction();
                try {
                    final Integer _tmp = _stmt.executeUpdateDelete();
                    ServerDaoImpl.this.database.setTransactionSuccessful();
                    _result = _tmp;
                } finally {
                    ServerDaoImpl.this.database.endTransaction();
                }
                return _result;
            }
        }, value);
    }

    /**
     * Returns LiveData over non-deleted servers, MDM servers first and then by server_order. It
     * observes only cui_servers, so changes to server_custom_values alone do not rerun it.
     */
    @Override
    public LiveData<List<ServerSettings>> observeServers() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM cui_servers WHERE deleted = 0 ORDER BY mdm_server DESC, server_order ASC", 0);
        return this.database.getInvalidationTracker().createLiveData(new String[]{"cui_servers"}, false, new Callable<List<ServerSettings>>() {
            @Override
            public List<ServerSettings> call() {
                final Cursor _cursor = DBUtil.query(ServerDaoImpl.this.database, _statement, false, null);
                try {
                    return readServerSettingsList(_cursor);
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * One-shot form of the same query: non-deleted servers, MDM first, then ascending
     * server_order.
     */
    @Override
    public Object getAllServers(final Continuation<? super List<ServerSettings>> value) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM cui_servers WHERE deleted = 0 ORDER BY mdm_server DESC, server_order ASC", 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable<List<ServerSettings>>() {
            @Override
            public List<ServerSettings> call() {
                final Cursor _cursor = DBUtil.query(ServerDaoImpl.this.database, _statement, false, null);
                try {
                    return readServerSettingsList(_cursor);
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, value);
    }

    /**
     * Runs the inherited deleteServers for the list inside one suspending transaction and returns
     * its count.
     */
    @Override
    public Object deleteServers(final List<ServerSettings> servers, final Continuation<? super Integer> value) {
        return RoomDatabaseKt.withTransaction(this.database, new Function1() {
            @Override
            public Object invoke(Object par1) {
                return ServerDaoImpl.super.deleteServers(servers, (Continuation) par1);
            }
        }, value);
    }

    /**
     * Runs the inherited mergeServerLists inside one suspending transaction, so the whole merge
     * and its ServerChangeSet reflect one consistent state; the LinkedHashSet keeps the caller's
     * iteration order.
     */
    @Override
    public Object mergeServerLists(final LinkedHashSet<ServerSettings> servers, final boolean selected, final Continuation<? super ServerChangeSet> value) {
        return RoomDatabaseKt.withTransaction(this.database, new Function1() {
            @Override
            public Object invoke(Object par1) {
                return ServerDaoImpl.super.mergeServerLists(servers, selected, (Continuation) par1);
            }
        }, value);
    }

    /**
     * Returns every server, deleted rows included, MDM servers first and then by server_order.
     */
    @Override
    public Object loadAllServers(final Continuation<? super List<ServerSettings>> value) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM cui_servers ORDER BY mdm_server DESC, server_order ASC", 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable<List<ServerSettings>>() {
            @Override
            public List<ServerSettings> call() {
                final Cursor _cursor = DBUtil.query(ServerDaoImpl.this.database, _statement, false, null);
                try {
                    return readServerSettingsList(_cursor);
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, value);
    }

    /**
     * Returns the highest server_order over all rows, deleted rows included, or -1 for an empty
     * table. For orders 0, 2 and 7 the result is 7; with no rows MAX gives NULL and IFNULL turns
     * it into -1.
     */
    @Override
    public Object getMaxOrder(final Continuation<? super Integer> value) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT IFNULL(MAX(server_order), -1) FROM cui_servers", 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable<Integer>() {
            @Override
            public Integer call() {
                final Cursor _cursor = DBUtil.query(ServerDaoImpl.this.database, _statement, false, null);
                try {
                    final Integer _result;
                    if (_cursor.moveToFirst()) {
                        if (_cursor.isNull(0)) {
                            _result = null;
                        } else {
                            _result = _cursor.getInt(0);
                        }
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, value);
    }

    /**
     * Returns one selected, non-deleted server, or null when none matches. If several rows are
     * selected, LIMIT 1 without ORDER BY returns one of them and the query does not fix which.
     */
    @Override
    public Object getSelectedServer(final Continuation<? super ServerSettings> value) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM cui_servers WHERE selected == 1 AND deleted = 0 LIMIT 1", 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable<ServerSettings>() {
            @Override
            public ServerSettings call() {
                final Cursor _cursor = DBUtil.query(ServerDaoImpl.this.database, _statement, false, null);
                try {
                    // getColumnIndexOrThrow throws when a column is missing from the result, so a
                    // renamed column fails here before any row is read.
                    final int _cursorIndexOfServerName = CursorUtil.getColumnIndexOrThrow(_cursor, "server_name");
                    final int _cursorIndexOfServerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "server_url");
                    final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "server_order");
                    final int _cursorIndexOfMdmServer = CursorUtil.getColumnIndexOrThrow(_cursor, "mdm_server");
                    final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
                    final int _cursorIndexOfSupportsClearingData = CursorUtil.getColumnIndexOrThrow(_cursor, "supports_clearing_data");
                    final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
                    final int _cursorIndexOfCloudIonHostUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "cloud_ion_host_url");
                    final int _cursorIndexOfCloudOauthHostUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "cloud_oauth_host_url");
                    final int _cursorIndexOfCloudOauthAuthEndpoint = CursorUtil.getColumnIndexOrThrow(_cursor, "cloud_oauth_auth_endpoint");
                    final int _cursorIndexOfCloudOauthTokenEndpoint = CursorUtil.getColumnIndexOrThrow(_cursor, "cloud_oauth_token_endpoint");
                    final int _cursorIndexOfCloudOAuthRevokeEndpoint = CursorUtil.getColumnIndexOrThrow(_cursor, "cloud_oauth_revoke_endpoint");
                    final int _cursorIndexOfCloudTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "cloud_tenant_id");
                    final int _cursorIndexOfCloudClientName = CursorUtil.getColumnIndexOrThrow(_cursor, "cloud_client_name");
                    final int _cursorIndexOfCloudClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "cloud_client_id");
                    final int _cursorIndexOfCloudClientSecret = CursorUtil.getColumnIndexOrThrow(_cursor, "cloud_client_secret");
                    final int _cursorIndexOfCloudEnvironmentVariable = CursorUtil.getColumnIndexOrThrow(_cursor, "cloud_environment_variable");
                    final int _cursorIndexOfCloudScopes = CursorUtil.getColumnIndexOrThrow(_cursor, "cloud_scopes");
                    final ServerSettings _result;
                    // Only the first row is mapped, which is all LIMIT 1 can return.
                    if (_cursor.moveToFirst()) {
                        _result = readServerSettings(_cursor, _cursorIndexOfServerName, _cursorIndexOfServerUrl, _cursorIndexOfOrder, _cursorIndexOfMdmServer, _cursorIndexOfSelected, _cursorIndexOfSupportsClearingData, _cursorIndexOfServerId, _cursorIndexOfDeleted, _cursorIndexOfCloudIonHostUrl, _cursorIndexOfCloudOauthHostUrl, _cursorIndexOfCloudOauthAuthEndpoint, _cursorIndexOfCloudOauthTokenEndpoint, _cursorIndexOfCloudOAuthRevokeEndpoint, _cursorIndexOfCloudTenantId, _cursorIndexOfCloudClientName, _cursorIndexOfCloudClientId, _cursorIndexOfCloudClientSecret, _cursorIndexOfCloudEnvironmentVariable, _cursorIndexOfCloudScopes);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, value);
    }

    /**
     * Counts every row, deleted ones included; COUNT always returns a row, so the result is never
     * null.
     */
    @Override
    public Object countServers(final Continuation<? super Integer> value) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(id) FROM cui_servers", 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable<Integer>() {
            @Override
            public Integer call() {
                final Cursor _cursor = DBUtil.query(ServerDaoImpl.this.database, _statement, false, null);
                try {
                    final Integer _result;
                    if (_cursor.moveToFirst()) {
                        if (_cursor.isNull(0)) {
                            _result = null;
                        } else {
                            _result = _cursor.getInt(0);
                        }
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, value);
    }

    /**
     * Counts rows that are both selected and not deleted; 0 means no usable selection exists.
     */
    @Override
    public Object countSelectedServers(final Continuation<? super Integer> value) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(id) FROM cui_servers WHERE selected = 1 AND deleted = 0", 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable<Integer>() {
            @Override
            public Integer call() {
                final Cursor _cursor = DBUtil.query(ServerDaoImpl.this.database, _statement, false, null);
                try {
                    final Integer _result;
                    if (_cursor.moveToFirst()) {
                        if (_cursor.isNull(0)) {
                            _result = null;
                        } else {
                            _result = _cursor.getInt(0);
                        }
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, value);
    }

    /**
     * Returns one row id per element, in the order of the list.
     */
    @Override
    public Object insertServerCustomDataList(final List<ServerCustomData> customDataList,
            final Continuation<? super Long[]> value) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Long[]>() {
            @Override
            public Long[] call() {
                Long[] _result;
                ServerDaoImpl.this.database.assertNotSuspendingTransaction();
                ServerDaoImpl.this.database.beginTransaction();
                try {
                    // Each element goes through the OR REPLACE statement at 38, and every element
                    // is written in the one beginTransaction() to endTransaction() block.
                    final Long[] _tmp = ServerDaoImpl.this.customValuesInsertAdapter.insertAndReturnIdsArrayBox(customDataList);
                    ServerDaoImpl.this.database.setTransactionSuccessful();
                    _result = _tmp;
                } finally {
                    ServerDaoImpl.this.database.endTransaction();
                }
                return _result;
            }
        }, value);
    }

    /**
     * Returns the row id of the written row. Under OR REPLACE a clashing row is deleted and the
     * new one inserted in its place.
     */
    @Override
    public Object insertServerCustomData(final ServerCustomData customData,
            final Continuation<? super Long> value) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Long>() {
            @Override
            public Long call() {
                Long _result;
                ServerDaoImpl.this.database.assertNotSuspendingTransaction();
                ServerDaoImpl.this.database.beginTransaction();
                try {
                    final Long _tmp = ServerDaoImpl.this.customValuesInsertAdapter.insertAndReturnId(customData);
                    ServerDaoImpl.this.database.setTransactionSuccessful();
                    _result = _tmp;
                } finally {
                    ServerDaoImpl.this.database.endTransaction();
                }
                return _result;
            }
        }, value);
    }

    /**
     * Runs the inherited insertServers for the list inside one suspending transaction and returns
     * its count.
     */
    @Override
    public Object insertServers(final List<ServerSettings> servers,
            final Continuation<? super Integer> value) {
        return RoomDatabaseKt.withTransaction(this.database, new Function1() {
            @Override
            public Object invoke(Object par1) {
                return ServerDaoImpl.super.insertServers(servers, (Continuation) par1);
            }
        }, value);
    }

    // Reads all rows of a cui_servers query into server settings.
    private List<ServerSettings> readServerSettingsList(final Cursor _cursor) {
        // Column positions are looked up once per cursor and reused for every row instead of per
        // row.
        final int _cursorIndexOfServerName = CursorUtil.getColumnIndexOrThrow(_cursor, "server_name");
        final int _cursorIndexOfServerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "server_url");
        final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "server_order");
        final int _cursorIndexOfMdmServer = CursorUtil.getColumnIndexOrThrow(_cursor, "mdm_server");
        final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
        final int _cursorIndexOfSupportsClearingData = CursorUtil.getColumnIndexOrThrow(_cursor, "supports_clearing_data");
        final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
        final int _cursorIndexOfCloudIonHostUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "cloud_ion_host_url");
        final int _cursorIndexOfCloudOauthHostUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "cloud_oauth_host_url");
        final int _cursorIndexOfCloudOauthAuthEndpoint = CursorUtil.getColumnIndexOrThrow(_cursor, "cloud_oauth_auth_endpoint");
        final int _cursorIndexOfCloudOauthTokenEndpoint = CursorUtil.getColumnIndexOrThrow(_cursor, "cloud_oauth_token_endpoint");
        final int _cursorIndexOfCloudOAuthRevokeEndpoint = CursorUtil.getColumnIndexOrThrow(_cursor, "cloud_oauth_revoke_endpoint");
        final int _cursorIndexOfCloudTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "cloud_tenant_id");
        final int _cursorIndexOfCloudClientName = CursorUtil.getColumnIndexOrThrow(_cursor, "cloud_client_name");
        final int _cursorIndexOfCloudClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "cloud_client_id");
        final int _cursorIndexOfCloudClientSecret = CursorUtil.getColumnIndexOrThrow(_cursor, "cloud_client_secret");
        final int _cursorIndexOfCloudEnvironmentVariable = CursorUtil.getColumnIndexOrThrow(_cursor, "cloud_environment_variable");
        final int _cursorIndexOfCloudScopes = CursorUtil.getColumnIndexOrThrow(_cursor, "cloud_scopes");
        // getCount presizes the list to the number of rows the query returned.
        final List<ServerSettings> _result = new ArrayList<ServerSettings>(_cursor.getCount());
        // moveToNext starts before the first row on a fresh cursor, so every row is visited once
        // and an empty result returns an empty list, not null.
        while (_cursor.moveToNext()) {
            final ServerSettings _item = readServerSettings(_cursor, _cursorIndexOfServerName, _cursorIndexOfServerUrl, _cursorIndexOfOrder, _cursorIndexOfMdmServer, _cursorIndexOfSelected, _cursorIndexOfSupportsClearingData, _cursorIndexOfServerId, _cursorIndexOfDeleted, _cursorIndexOfCloudIonHostUrl, _cursorIndexOfCloudOauthHostUrl, _cursorIndexOfCloudOauthAuthEndpoint, _cursorIndexOfCloudOauthTokenEndpoint, _cursorIndexOfCloudOAuthRevokeEndpoint, _cursorIndexOfCloudTenantId, _cursorIndexOfCloudClientName, _cursorIndexOfCloudClientId, _cursorIndexOfCloudClientSecret, _cursorIndexOfCloudEnvironmentVariable, _cursorIndexOfCloudScopes);
            _result.add(_item);
        }
        return _result;
    }

    // Builds server settings from the current row; OAuth data is null when all its columns are null.
    private ServerSettings readServerSettings(final Cursor _cursor, final int _cursorIndexOfServerName, final int _cursorIndexOfServerUrl, final int _cursorIndexOfOrder, final int _cursorIndexOfMdmServer, final int _cursorIndexOfSelected, final int _cursorIndexOfSupportsClearingData, final int _cursorIndexOfServerId, final int _cursorIndexOfDeleted, final int _cursorIndexOfCloudIonHostUrl, final int _cursorIndexOfCloudOauthHostUrl, final int _cursorIndexOfCloudOauthAuthEndpoint, final int _cursorIndexOfCloudOauthTokenEndpoint, final int _cursorIndexOfCloudOAuthRevokeEndpoint, final int _cursorIndexOfCloudTenantId, final int _cursorIndexOfCloudClientName, final int _cursorIndexOfCloudClientId, final int _cursorIndexOfCloudClientSecret, final int _cursorIndexOfCloudEnvironmentVariable, final int _cursorIndexOfCloudScopes) {
        final String _tmpServerName;
        if (_cursor.isNull(_cursorIndexOfServerName)) {
            _tmpServerName = null;
        } else {
            _tmpServerName = _cursor.getString(_cursorIndexOfServerName);
        }
        final String _tmpServerUrl;
        if (_cursor.isNull(_cursorIndexOfServerUrl)) {
            _tmpServerUrl = null;
        } else {
            _tmpServerUrl = _cursor.getString(_cursorIndexOfServerUrl);
        }
        // The order, the three flags, id and deleted are read without null checks, unlike the two
        // strings above them.
        final int _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
        final boolean _tmpMdmServer = _cursor.getInt(_cursorIndexOfMdmServer) != 0;
        final boolean _tmpSelected = _cursor.getInt(_cursorIndexOfSelected) != 0;
        final boolean _tmpSupportsClearingData = _cursor.getInt(_cursorIndexOfSupportsClearingData) != 0;
        final int _tmpServerId = _cursor.getInt(_cursorIndexOfServerId);
        final boolean _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted) != 0;
        AcServerOAuthData _tmpOAuthData;
        // All eleven cloud columns must be NULL for the OAuth data to be null; a single non-null
        // column, such as only a tenant id, builds the object with the other fields null.
        if (_cursor.isNull(_cursorIndexOfCloudIonHostUrl) && _cursor.isNull(_cursorIndexOfCloudOauthHostUrl) && _cursor.isNull(_cursorIndexOfCloudOauthAuthEndpoint) && _cursor.isNull(_cursorIndexOfCloudOauthTokenEndpoint) && _cursor.isNull(_cursorIndexOfCloudOAuthRevokeEndpoint) && _cursor.isNull(_cursorIndexOfCloudTenantId) && _cursor.isNull(_cursorIndexOfCloudClientName) && _cursor.isNull(_cursorIndexOfCloudClientId) && _cursor.isNull(_cursorIndexOfCloudClientSecret) && _cursor.isNull(_cursorIndexOfCloudEnvironmentVariable) && _cursor.isNull(_cursorIndexOfCloudScopes)) {
            _tmpOAuthData = null;
        } else {
            final String _tmpIonHostUrl = _cursor.isNull(_cursorIndexOfCloudIonHostUrl) ? null : _cursor.getString(_cursorIndexOfCloudIonHostUrl);
            final String _tmpOAuthHostURL = _cursor.isNull(_cursorIndexOfCloudOauthHostUrl) ? null : _cursor.getString(_cursorIndexOfCloudOauthHostUrl);
            final String _tmpOAuthAuthEndpoint = _cursor.isNull(_cursorIndexOfCloudOauthAuthEndpoint) ? null : _cursor.getString(_cursorIndexOfCloudOauthAuthEndpoint);
            final String _tmpOAuthTokenEndpoint = _cursor.isNull(_cursorIndexOfCloudOauthTokenEndpoint) ? null : _cursor.getString(_cursorIndexOfCloudOauthTokenEndpoint);
            final String _tmpOAuthRevokeEndpoint = _cursor.isNull(_cursorIndexOfCloudOAuthRevokeEndpoint) ? null : _cursor.getString(_cursorIndexOfCloudOAuthRevokeEndpoint);
            final String _tmpTenantId = _cursor.isNull(_cursorIndexOfCloudTenantId) ? null : _cursor.getString(_cursorIndexOfCloudTenantId);
            final String _tmpClientName = _cursor.isNull(_cursorIndexOfCloudClientName) ? null : _cursor.getString(_cursorIndexOfCloudClientName);
            final String _tmpClientId = _cursor.isNull(_cursorIndexOfCloudClientId) ? null : _cursor.getString(_cursorIndexOfCloudClientId);
            final String _tmpClientSecret = _cursor.isNull(_cursorIndexOfCloudClientSecret) ? null : _cursor.getString(_cursorIndexOfCloudClientSecret);
            final String _tmpEnvironmentVariable = _cursor.isNull(_cursorIndexOfCloudEnvironmentVariable) ? null : _cursor.getString(_cursorIndexOfCloudEnvironmentVariable);
            final String _tmp_5 = _cursor.isNull(_cursorIndexOfCloudScopes) ? null : _cursor.getString(_cursorIndexOfCloudScopes);
            // The scope string is handed to the converter even when the column was NULL, so the
            // converter alone decides what a missing scope list becomes.
            final List<String> _tmpCloudScopes = ServerDaoImpl.this.stringListConverter.lookupList(_tmp_5);
            _tmpOAuthData = new AcServerOAuthData(_tmpIonHostUrl, _tmpOAuthHostURL, _tmpOAuthAuthEndpoint, _tmpOAuthTokenEndpoint, _tmpOAuthRevokeEndpoint, _tmpTenantId, _tmpClientName, _tmpClientId, _tmpClientSecret, _tmpEnvironmentVariable, _tmpCloudScopes);
        }
        // The constructor takes the OAuth data third, after name and URL, not in column order;
        // keep this argument order if columns move.
        return new ServerSettings(_tmpServerName, _tmpServerUrl, _tmpOAuthData, _tmpOrder, _tmpMdmServer, _tmpSelected, _tmpSupportsClearingData, _tmpServerId, _tmpDeleted);
    }

    // Reads all rows of a cui_servers / server_custom_values join.
    private List<DashboardServer> readDashboardServers(final Cursor _cursor) {
        // Positions are computed once per cursor and shared by every row through the int array.
        final int[] _indices = dashboardColumnIndices(_cursor);
        final List<DashboardServer> _result = new ArrayList<DashboardServer>(_cursor.getCount());
        while (_cursor.moveToNext()) {
            _result.add(readDashboardServer(_cursor, _indices));
        }
        return _result;
    }

    // Reads the first row of a cui_servers / server_custom_values join, or null when there is none.
    private DashboardServer readSingleDashboardServer(final Cursor _cursor) {
        // moveToFirst reads only the first row; further rows, if any, are ignored.
        final int[] _indices = dashboardColumnIndices(_cursor);
        final DashboardServer _result;
        if (_cursor.moveToFirst()) {
            _result = readDashboardServer(_cursor, _indices);
        } else {
            _result = null;
        }
        return _result;
    }

    /**
     * Builds the fixed position table readDashboardServer relies on: entries 0 to 18 are the
     * cui_servers columns in readServerSettings parameter order, and entries 19 to 38 are the
     * server_custom_values columns. Inserting or reordering an entry shifts every later position
     * and breaks that mapping.
     */
    private int[] dashboardColumnIndices(final Cursor _cursor) {
        return new int[]{
                CursorUtil.getColumnIndexOrThrow(_cursor, "server_name"),
                CursorUtil.getColumnIndexOrThrow(_cursor, "server_url"),
                CursorUtil.getColumnIndexOrThrow(_cursor, "server_order"),
                CursorUtil.getColumnIndexOrThrow(_cursor, "mdm_server"),
                CursorUtil.getColumnIndexOrThrow(_cursor, "selected"),
                CursorUtil.getColumnIndexOrThrow(_cursor, "supports_clearing_data"),
                CursorUtil.getColumnIndexOrThrow(_cursor, "id"),
                CursorUtil.getColumnIndexOrThrow(_cursor, "deleted"),
                CursorUtil.getColumnIndexOrThrow(_cursor, "cloud_ion_host_url"),
                CursorUtil.getColumnIndexOrThrow(_cursor, "cloud_oauth_host_url"),
                CursorUtil.getColumnIndexOrThrow(_cursor, "cloud_oauth_auth_endpoint"),
                CursorUtil.getColumnIndexOrThrow(_cursor, "cloud_oauth_token_endpoint"),
                CursorUtil.getColumnIndexOrThrow(_cursor, "cloud_oauth_revoke_endpoint"),
                CursorUtil.getColumnIndexOrThrow(_cursor, "cloud_tenant_id"),
                CursorUtil.getColumnIndexOrThrow(_cursor, "cloud_client_name"),
                CursorUtil.getColumnIndexOrThrow(_cursor, "cloud_client_id"),
                CursorUtil.getColumnIndexOrThrow(_cursor, "cloud_client_secret"),
                CursorUtil.getColumnIndexOrThrow(_cursor, "cloud_environment_variable"),
                CursorUtil.getColumnIndexOrThrow(_cursor, "cloud_scopes"),
                CursorUtil.getColumnIndexOrThrow(_cursor, "server_id"),
                CursorUtil.getColumnIndexOrThrow(_cursor, "authentication"),
                CursorUtil.getColumnIndexOrThrow(_cursor, "user_name"),
                CursorUtil.getColumnIndexOrThrow(_cursor, "demo_server"),
                CursorUtil.getColumnIndexOrThrow(_cursor, "last_repository_id"),
                CursorUtil.getColumnIndexOrThrow(_cursor, "last_repository_name"),
                CursorUtil.getColumnIndexOrThrow(_cursor, "last_user_display_name"),
                CursorUtil.getColumnIndexOrThrow(_cursor, "adfs_auth_selection_value"),
                CursorUtil.getColumnIndexOrThrow(_cursor, "password"),
                CursorUtil.getColumnIndexOrThrow(_cursor, "access_token"),
                CursorUtil.getColumnIndexOrThrow(_cursor, "refresh_token"),
                CursorUtil.getColumnIndexOrThrow(_cursor, "oauth_expiration_time"),
                CursorUtil.getColumnIndexOrThrow(_cursor, "project_id"),
                CursorUtil.getColumnIndexOrThrow(_cursor, "project_name"),
                CursorUtil.getColumnIndexOrThrow(_cursor, "project_maintenance"),
                CursorUtil.getColumnIndexOrThrow(_cursor, "project_can_connect"),
                CursorUtil.getColumnIndexOrThrow(_cursor, "project_mobile_allow_access"),
                CursorUtil.getColumnIndexOrThrow(_cursor, "project_mobile_offline_mode"),
                CursorUtil.getColumnIndexOrThrow(_cursor, "project_frozen"),
                CursorUtil.getColumnIndexOrThrow(_cursor, "mobile_offline_data_expiry")
        };
    }

    // Builds a dashboard server from the current row; each embedded part is null when all its columns are null.
    private DashboardServer readDashboardServer(final Cursor _cursor, final int[] _i) {
        ServerSettings _tmpServerConfig;
        boolean _allServerColumnsNull = true;
        // Checks the nineteen server columns at positions 0 through 18 and stops at the first one
        // that is not NULL.
        for (int _k = 0; _k <= 18; _k++) {
            if (!_cursor.isNull(_i[_k])) {
                _allServerColumnsNull = false;
                break;
            }
        }
        if (_allServerColumnsNull) {
            _tmpServerConfig = null;
        } else {
            // Positions 0 to 18 are passed in the same order readServerSettings declares its
            // parameters.
            _tmpServerConfig = readServerSettings(_cursor, _i[0], _i[1], _i[2], _i[3], _i[4], _i[5], _i[6], _i[7], _i[8], _i[9], _i[10], _i[11], _i[12], _i[13], _i[14], _i[15], _i[16], _i[17], _i[18]);
        }
        // Positions 19 to 38 are named here so the null checks and reads below refer to the
        // server_custom_values columns.
        final int _cursorIndexOfServerId_1 = _i[19];
        final int _cursorIndexOfAuthentication = _i[20];
        final int _cursorIndexOfUserName = _i[21];
        final int _cursorIndexOfDemoServer = _i[22];
        final int _cursorIndexOfLastRepositoryId = _i[23];
        final int _cursorIndexOfLastRepositoryName = _i[24];
        final int _cursorIndexOfLastUserDisplayName = _i[25];
        final int _cursorIndexOfAdfsAuthSelectionValue = _i[26];
        final int _cursorIndexOfPassword = _i[27];
        final int _cursorIndexOfAccessToken = _i[28];
        final int _cursorIndexOfRefreshToken = _i[29];
        final int _cursorIndexOfOAuthExpirationTime = _i[30];
        final int _cursorIndexOfIdentifier = _i[31];
        final int _cursorIndexOfName = _i[32];
        final int _cursorIndexOfMaintenance = _i[33];
        final int _cursorIndexOfCanConnect = _i[34];
        final int _cursorIndexOfMobileAllowAccess = _i[35];
        final int _cursorIndexOfMobileOfflineMode = _i[36];
        final int _cursorIndexOfFrozen = _i[37];
        final int _cursorIndexOfMobileOfflineDataExpiry = _i[38];
        ServerCustomData _tmpServerCustomData;
        // A server with no matching server_custom_values row gets NULL in all twenty of these
        // columns from the LEFT JOIN, so its custom data comes out null.
        if (_cursor.isNull(_cursorIndexOfServerId_1) && _cursor.isNull(_cursorIndexOfAuthentication) && _cursor.isNull(_cursorIndexOfUserName) && _cursor.isNull(_cursorIndexOfDemoServer) && _cursor.isNull(_cursorIndexOfLastRepositoryId) && _cursor.isNull(_cursorIndexOfLastRepositoryName) && _cursor.isNull(_cursorIndexOfLastUserDisplayName) && _cursor.isNull(_cursorIndexOfAdfsAuthSelectionValue) && _cursor.isNull(_cursorIndexOfPassword) && _cursor.isNull(_cursorIndexOfAccessToken) && _cursor.isNull(_cursorIndexOfRefreshToken) && _cursor.isNull(_cursorIndexOfOAuthExpirationTime) && _cursor.isNull(_cursorIndexOfIdentifier) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfMaintenance) && _cursor.isNull(_cursorIndexOfCanConnect) && _cursor.isNull(_cursorIndexOfMobileAllowAccess) && _cursor.isNull(_cursorIndexOfMobileOfflineMode) && _cursor.isNull(_cursorIndexOfFrozen) && _cursor.isNull(_cursorIndexOfMobileOfflineDataExpiry)) {
            _tmpServerCustomData = null;
        } else {
            // server_id and authentication are read without null checks, once at least one custom
            // column was found non-null.
            final int _tmpServerId_1 = _cursor.getInt(_cursorIndexOfServerId_1);
            final int _tmpAuthentication = _cursor.getInt(_cursorIndexOfAuthentication);
            final String _tmpUserName = _cursor.isNull(_cursorIndexOfUserName) ? null : _cursor.getString(_cursorIndexOfUserName);
            final boolean _tmpDemoServer = _cursor.getInt(_cursorIndexOfDemoServer) != 0;
            final String _tmpLastRepositoryId = _cursor.isNull(_cursorIndexOfLastRepositoryId) ? null : _cursor.getString(_cursorIndexOfLastRepositoryId);
            final String _tmpLastRepositoryName = _cursor.isNull(_cursorIndexOfLastRepositoryName) ? null : _cursor.getString(_cursorIndexOfLastRepositoryName);
            final String _tmpLastUserDisplayName = _cursor.isNull(_cursorIndexOfLastUserDisplayName) ? null : _cursor.getString(_cursorIndexOfLastUserDisplayName);
            final String _tmpAdfsAuthSelectionValue = _cursor.isNull(_cursorIndexOfAdfsAuthSelectionValue) ? null : _cursor.getString(_cursorIndexOfAdfsAuthSelectionValue);
            ServerDataDependingOnPassword _tmpServerDataDependingOnPassword;
            // Password data is built only when at least one of its four columns is non-null,
            // mirroring how the insert adapter binds all four NULL for a null object.
            if (_cursor.isNull(_cursorIndexOfPassword) && _cursor.isNull(_cursorIndexOfAccessToken) && _cursor.isNull(_cursorIndexOfRefreshToken) && _cursor.isNull(_cursorIndexOfOAuthExpirationTime)) {
                _tmpServerDataDependingOnPassword = null;
            } else {
                final String _tmp_7 = _cursor.isNull(_cursorIndexOfPassword) ? null : _cursor.getString(_cursorIndexOfPassword);
                // The stored string is handed to the converter to get back the char array the
                // entity holds, including when the column was NULL.
                final char[] _tmpPassword = ServerDaoImpl.this.charArrayConverter.stringToCharArray(_tmp_7);
                final String _tmpAccessToken = _cursor.isNull(_cursorIndexOfAccessToken) ? null : _cursor.getString(_cursorIndexOfAccessToken);
                final String _tmpRefreshToken = _cursor.isNull(_cursorIndexOfRefreshToken) ? null : _cursor.getString(_cursorIndexOfRefreshToken);
                // The expiration time is boxed only when present, so a NULL column stays a null
                // Long instead of becoming 0.
                final Long _tmpOAuthExpirationTime = _cursor.isNull(_cursorIndexOfOAuthExpirationTime) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfOAuthExpirationTime));
                _tmpServerDataDependingOnPassword = new ServerDataDependingOnPassword(_tmpPassword, _tmpAccessToken, _tmpRefreshToken, _tmpOAuthExpirationTime);
            }
            Project2 _tmpProject;
            // Checks all eight project columns. Since a stored project always writes 0 or 1 into
            // its five flag columns, only rows written with a null project reach the null branch.
            if (_cursor.isNull(_cursorIndexOfIdentifier) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfMaintenance) && _cursor.isNull(_cursorIndexOfCanConnect) && _cursor.isNull(_cursorIndexOfMobileAllowAccess) && _cursor.isNull(_cursorIndexOfMobileOfflineMode) && _cursor.isNull(_cursorIndexOfFrozen) && _cursor.isNull(_cursorIndexOfMobileOfflineDataExpiry)) {
                _tmpProject = null;
            } else {
                // Project2 is filled field by field rather than through a constructor, matching
                // how the insert adapter reads its fields.
                _tmpProject = new Project2();
                _tmpProject.identifier = _cursor.isNull(_cursorIndexOfIdentifier) ? null : _cursor.getString(_cursorIndexOfIdentifier);
                _tmpProject.name = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
                _tmpProject.maintenance = _cursor.getInt(_cursorIndexOfMaintenance) != 0;
                _tmpProject.canConnect = _cursor.getInt(_cursorIndexOfCanConnect) != 0;
                _tmpProject.mobileAllowAccess = _cursor.getInt(_cursorIndexOfMobileAllowAccess) != 0;
                _tmpProject.mobileOfflineMode = _cursor.getInt(_cursorIndexOfMobileOfflineMode) != 0;
                _tmpProject.frozen = _cursor.getInt(_cursorIndexOfFrozen) != 0;
                // The expiry is read back with getInt although the insert adapter binds it with
                // bindLong.
                _tmpProject.mobileOfflineDataExpiry = _cursor.getInt(_cursorIndexOfMobileOfflineDataExpiry);
            }
            // The constructor takes server id, authentication, the password data and the project
            // first, then the user name and remaining strings, which differs from the column
            // order.
            _tmpServerCustomData = new ServerCustomData(_tmpServerId_1, _tmpAuthentication, _tmpServerDataDependingOnPassword, _tmpProject, _tmpUserName, _tmpDemoServer, _tmpLastRepositoryId, _tmpLastRepositoryName, _tmpLastUserDisplayName, _tmpAdfsAuthSelectionValue);
        }
        // serverConfig is assigned before syncServerState is called, and setCustomValues runs
        // after it, so syncServerState sees the server settings but not yet this row's custom
        // values.
        final DashboardServer _item = new DashboardServer();
        _item.serverConfig = _tmpServerConfig;
        _item.syncServerState();
        _item.setCustomValues(_tmpServerCustomData);
        return _item;
    }
}
