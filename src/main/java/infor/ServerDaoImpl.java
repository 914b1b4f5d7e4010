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

/**
 * Reads and writes the cui_servers and server_custom_values tables. deleted = 1 marks a row
 * hidden: restoreServerStatement and restoreServersByIds set it back to 0, and deleteDeletedServers
 * removes flagged rows. Flags are stored as 0 or 1. The methods that hand work to eq1.b pass this
 * DAO into static helpers.
 */
public final class ServerDaoImpl extends ServerDao {
    public final FormatterFactory charArrayConverter = new FormatterFactory(10);
    public final DispatchTask2 stringListConverter = new DispatchTask2(24);
    public final bq1 database;
    public final lh0<ServerCustomData> customValuesInsertAdapter;
    public final lh0<ServerSettings> serverInsertAdapter;
    public final kh0<ServerSettings> serverDeleteAdapter;
    public final kh0<ServerSettings> serverUpdateAdapter;
    public final tx1 deleteCustomValuesStatement;
    public final tx1 deleteDeletedServersStatement;
    public final tx1 selectFirstServerStatement;
    public final tx1 restoreServerStatement;
    public final tx1 clearSelectionStatement;
    public final tx1 selectServerStatement;

    public ServerDaoImpl(final bq1 __db) {
        super();
        this.database = __db;
        this.customValuesInsertAdapter = new lh0(__db) {
            @Override
            public String b() {
                // OR REPLACE removes a conflicting row and writes the whole new row, so any field
                // the entity leaves null is stored as NULL rather than kept from the old row. The
                // twenty ? placeholders follow the column list order, which the bind indices in
                // d() must match.
                return "INSERT OR REPLACE INTO `server_custom_values` (`server_id`,`authentication`,`user_name`,`demo_server`,`last_repository_id`,`last_repository_name`,`last_user_display_name`,`adfs_auth_selection_value`,`password`,`access_token`,`refresh_token`,`oauth_expiration_time`,`project_id`,`project_name`,`project_maintenance`,`project_can_connect`,`project_mobile_allow_access`,`project_mobile_offline_mode`,`project_frozen`,`mobile_offline_data_expiry`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void d(final b12 statement, final Object value) {
                final ServerCustomData entityValue = (ServerCustomData)value;
                // server_id and authentication are always bound as integers, never NULL.
                // readDashboardServer relies on this to tell a missing joined row from a stored
                // one.
                statement.bindLong(1, entityValue.serverId);
                statement.bindLong(2, entityValue.authentication);
                if (entityValue.userName == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entityValue.userName);
                }
                // Flags are stored as 1 or 0 and read back as "!= 0", so any non-zero stored value
                // reads as true.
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
                final ServerDataDependingOnPassword _tmpServerDataDependingOnPassword = entityValue.serverDataDependingOnPassword;
                if (_tmpServerDataDependingOnPassword != null) {
                    final char[] _tmp_1 = _tmpServerDataDependingOnPassword.password;
                    final String _res;
                    if (_tmp_1 == null) {
                        _res = null;
                    } else {
                        // The char array is copied into a String only for binding. A null array
                        // binds NULL.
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
                        // A null expiry time stays NULL, and is read back as a null Long at 1570.
                        statement.bindLong(12, _tmpServerDataDependingOnPassword.oAuthExpirationTime.longValue());
                    }
                } else {
                    // With no password group, all four columns are NULL. readDashboardServer then
                    // reads the group back as null.
                    statement.bindNull(9);
                    statement.bindNull(10);
                    statement.bindNull(11);
                    statement.bindNull(12);
                }
                final Project2 _tmpProject = entityValue.project;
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
                    // Bound as an integer even when every other project field is null. It is read
                    // back with getInt at 1585.
                    statement.bindLong(20, _tmpProject.mobileOfflineDataExpiry);
                } else {
                    // Both the flags and the expiry become NULL here. For a non-null project they
                    // are always bound as integers, so this is the only way they are stored as
                    // NULL.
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
        this.serverInsertAdapter = new lh0(__db) {
            @Override
            public String b() {
                // nullif(?, 0) turns a serverId of 0 into NULL for the id column, so this
                // statement never stores 0 as an id; any other serverId is written as given. OR
                // IGNORE skips a row that breaks a table constraint instead of raising, so a
                // duplicate insert leaves the existing row untouched.
                return "INSERT OR IGNORE INTO `cui_servers` (`server_name`,`server_url`,`server_order`,`mdm_server`,`selected`,`supports_clearing_data`,`id`,`deleted`,`cloud_ion_host_url`,`cloud_oauth_host_url`,`cloud_oauth_auth_endpoint`,`cloud_oauth_token_endpoint`,`cloud_oauth_revoke_endpoint`,`cloud_tenant_id`,`cloud_client_name`,`cloud_client_id`,`cloud_client_secret`,`cloud_environment_variable`,`cloud_scopes`) VALUES (?,?,?,?,?,?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void d(final b12 statement, final Object value) {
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
                        // Must produce the text that lookupList in readServerSettings reads back.
                        // A null scope list is stored as NULL.
                        str = ((yv0) ServerDaoImpl.this.stringListConverter.serializer).d(_tmp_4);
                    }
                    if (str == null) {
                        statement.bindNull(19);
                    } else {
                        statement.bindString(19, str);
                    }
                } else {
                    // With no OAuth data, all eleven cloud columns are written as NULL. On update
                    // this clears any stored cloud settings.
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

        this.serverDeleteAdapter = new kh0(__db) {
            @Override
            public String b() {
                // Only serverId from the entity is used; all other fields are ignored.
                return "DELETE FROM `cui_servers` WHERE `id` = ?";
            }

            @Override
            public void d(final b12 statement, final Object value) {
                final ServerSettings entityValue = (ServerSettings)value;
                statement.bindLong(1, entityValue.serverId);
            }
        };

        this.serverUpdateAdapter = new kh0(__db) {
            @Override
            public String b() {
                // SET id = ? and WHERE id = ? are both bound from serverId (parameters 7 and 20),
                // so the row keeps its id. Every column is rewritten from the entity, so a null
                // field clears the stored value. OR IGNORE skips a row whose new values break a
                // constraint instead of failing the call.
                return "UPDATE OR IGNORE `cui_servers` SET `server_name` = ?,`server_url` = ?,`server_order` = ?,`mdm_server` = ?,`selected` = ?,`supports_clearing_data` = ?,`id` = ?,`deleted` = ?,`cloud_ion_host_url` = ?,`cloud_oauth_host_url` = ?,`cloud_oauth_auth_endpoint` = ?,`cloud_oauth_token_endpoint` = ?,`cloud_oauth_revoke_endpoint` = ?,`cloud_tenant_id` = ?,`cloud_client_name` = ?,`cloud_client_id` = ?,`cloud_client_secret` = ?,`cloud_environment_variable` = ?,`cloud_scopes` = ? WHERE `id` = ?";
            }

            @Override
            public void d(final b12 statement, final Object value) {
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
                        str = ((yv0) ServerDaoImpl.this.stringListConverter.serializer).d(_tmp_4);
                    }
                    if (str == null) {
                        statement.bindNull(19);
                    } else {
                        statement.bindString(19, str);
                    }
                } else {
                    // With no OAuth data, the update clears all eleven stored cloud columns.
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
                // Parameter 20 is the WHERE key. It uses the same serverId as the SET id value at
                // 291.
                statement.bindLong(20, entityValue.serverId);
            }
        };

        this.deleteCustomValuesStatement = new tx1(__db) {
            @Override
            public String b() {
                // The demo_server == 0 condition keeps the custom values of the demo server. The
                // cui_servers row for serverId is never touched by this statement.
                return "DELETE from server_custom_values WHERE server_id = ? AND demo_server == 0";
            }
        };
        new AtomicBoolean(false);

        this.deleteDeletedServersStatement = new tx1(__db) {
            @Override
            public String b() {
                // Removes every row flagged deleted = 1, after deleteServersByIds has set the
                // flag. server_custom_values rows are not touched by this statement.
                return "DELETE FROM cui_servers WHERE deleted = 1";
            }
        };

        this.selectFirstServerStatement = new tx1(__db) {
            @Override
            public String b() {
                // The subquery picks the first non-deleted row, MDM servers first, then the lowest
                // server_order. This is the same order observeServers uses, so the first row it
                // emits is the one selected here. With no non-deleted row the subquery yields
                // NULL, "id == NULL" matches nothing, and 0 rows change. Other rows keep their
                // selected flag.
                return "UPDATE cui_servers SET selected = 1 WHERE id == (SELECT id FROM cui_servers WHERE deleted = 0 ORDER BY mdm_server DESC, server_order ASC LIMIT 1)";
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);

        this.restoreServerStatement = new tx1(__db) {
            @Override
            public String b() {
                return "UPDATE cui_servers SET deleted = 0 WHERE id = ?";
            }
        };

        this.clearSelectionStatement = new tx1(__db) {
            @Override
            public String b() {
                return "UPDATE cui_servers SET selected = 0 WHERE selected == 1";
            }
        };

        this.selectServerStatement = new tx1(__db) {
            @Override
            public String b() {
                return "UPDATE cui_servers SET selected = 1 WHERE id == ?";
            }
        };
        new AtomicBoolean(false);
    }

    @Override
    public Object addServer(final ServerSettings server, final boolean selected, final r10<? super Long> value) {
        return eq1.b(this.database, new vn0() {
            @Override
            public Object l(Object par1) {
                return ServerDaoImpl.super.addServer(server, selected, (r10) par1);
            }
        }, value);
    }

    @Override
    public Object existsByName(final String serverName, final r10<? super Boolean> value) {
        // Yields 1 when no row has the name and 0 otherwise, so true means the name is free.
        // Deleted rows still count as taken. A null name binds NULL, "server_name == NULL" never
        // matches, and the result is true.
        final hq1 _statement = hq1.a("SELECT CASE WHEN EXISTS(SELECT id FROM cui_servers WHERE server_name == ?) THEN 0 ELSE 1 END", 1);
        if (serverName == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, serverName);
        }
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return t20.a(this.database, false, _cancellationSignal, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                final Cursor _cursor = s80.b(ServerDaoImpl.this.database, _statement, false, null);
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
                    _statement.b();
                }
            }
        }, value);
    }

    @Override
    public Object selectFirstServer(final r10<? super Integer> value) {
        return t20.b(this.database, true, new Callable<Integer>() {
            @Override
            public Integer call() {
                final b12 _stmt = ServerDaoImpl.this.selectFirstServerStatement.a();
                // n() follows executeUpdateDelete, so it is skipped when the update throws; j()
                // runs on both paths. On failure _stmt goes to c() before the error is rethrown.
                // On success the holder's flag a is reset only when _stmt is the holder's own c_3.
                ServerDaoImpl.this.database.a();
                ServerDaoImpl.this.database.i();
                final Integer _result;
                try {
                    _result = _stmt.executeUpdateDelete();
                    ServerDaoImpl.this.database.n();
                } catch (Throwable _error) {
                    ServerDaoImpl.this.database.j();
                    ServerDaoImpl.this.selectFirstServerStatement.c(_stmt);
                    throw _error;
                }
                ServerDaoImpl.this.database.j();
                final tx1 _holder = ServerDaoImpl.this.selectFirstServerStatement;
                if (_stmt == _holder.c_3) {
                    _holder.a.set(false);
                }
                return _result;
            }
        }, value);
    }

    @Override
    public Object selectServer(final int serverId, final r10<? super Integer> value) {
        return eq1.b(this.database, new vn0() {
            @Override
            public Object l(Object par1) {
                return ServerDaoImpl.super.selectServer(serverId, (r10) par1);
            }
        }, value);
    }

    @Override
    public Object selectServerId(final int serverId, final r10<? super Integer> value) {
        return t20.b(this.database, true, new Callable<Integer>() {
            @Override
            public Integer call() {
                // Sets selected = 1 on the row with serverId and leaves other rows' flags as they
                // are. Returns the changed-row count, which is 0 when no row has that id.
                final b12 _stmt = ServerDaoImpl.this.selectServerStatement.a();
                _stmt.bindLong(1, serverId);
                ServerDaoImpl.this.database.a();
                ServerDaoImpl.this.database.i();
                try {
                    final Integer _result = _stmt.executeUpdateDelete();
                    ServerDaoImpl.this.database.n();
                    return _result;
                } finally {
                    ServerDaoImpl.this.database.j();
                    final tx1 _holder = ServerDaoImpl.this.selectServerStatement;
                    if (_stmt == _holder.c_3) {
                        _holder.a.set(false);
                    }
                }
            }
        }, value);
    }

    @Override
    public Object restoreServer(final ServerSettings server, final int serverId, final r10<? super l72> value) {
        return eq1.b(this.database, new vn0() {
            @Override
            public Object l(Object par1) {
                return ServerDaoImpl.super.restoreServer(server, serverId, (r10) par1);
            }
        }, value);
    }

    @Override
    public Object restoreServerById(final int serverId, final r10<? super Integer> value) {
        return t20.b(this.database, true, new Callable<Integer>() {
            @Override
            public Integer call() {
                // Clears the deleted flag of the row with serverId. Returns the changed-row count,
                // which is 0 when no row has that id.
                final b12 _stmt = ServerDaoImpl.this.restoreServerStatement.a();
                _stmt.bindLong(1, serverId);
                ServerDaoImpl.this.database.a();
                ServerDaoImpl.this.database.i();
                try {
                    final Integer _result = _stmt.executeUpdateDelete();
                    ServerDaoImpl.this.database.n();
                    return _result;
                } finally {
                    ServerDaoImpl.this.database.j();
                    final tx1 _holder = ServerDaoImpl.this.restoreServerStatement;
                    if (_stmt == _holder.c_3) {
                        _holder.a.set(false);
                    }
                }
            }
        }, value);
    }

    @Override
    public Object restoreServers(final List<nd1<ServerSettings, Integer>> orders, final r10<? super l72> value) {
        return eq1.b(this.database, new vn0() {
            @Override
            public Object l(Object par1) {
                return ServerDaoImpl.super.restoreServers(orders, (r10) par1);
            }
        }, value);
    }

    @Override
    public Object restoreServersByIds(final List<Integer> serverIndices, final r10<? super Integer> value) {
        return t20.b(this.database, true, new Callable<Integer>() {
            @Override
            public Integer call() {
                // Sets deleted = 0 on every listed id. The loop below binds one parameter per list
                // element, starting at 1, so the SQL must hold exactly serverIndices.size()
                // parameters. A null element binds NULL, which matches no id.
                final StringBuilder _stringBuilder = zn1.a("UPDATE cui_servers SET deleted = 0 WHERE id IN(");
                final int _inputSize = serverIndices.size();
                yz1.a(_stringBuilder, _inputSize);
                _stringBuilder.append(")");
                final String _sql = _stringBuilder.toString();
                final b12 _stmt = ServerDaoImpl.this.database.d(_sql);
                int _argIndex = 1;
                for (final Integer _item : serverIndices) {
                    if (_item == null) {
                        // A null element binds NULL, and "id IN" never matches NULL.
                        _stmt.bindNull(_argIndex);
                    } else {
                        _stmt.bindLong(_argIndex, _item);
                    }
                    _argIndex = _argIndex + 1;
                }
                Integer _result;
                ServerDaoImpl.this.database.a();
                ServerDaoImpl.this.database.i();
                try {
                    final Integer _tmp = _stmt.executeUpdateDelete();
                    ServerDaoImpl.this.database.n();
                    _result = _tmp;
                } finally {
                    ServerDaoImpl.this.database.j();
                }
                return _result;
            }
        }, value);
    }

    @Override
    public Object updateServer(final ServerSettings server, final r10<? super Integer> value) {
        return t20.b(this.database, true, new Callable<Integer>() {
            @Override
            public Integer call() {
                Integer _result;
                ServerDaoImpl.this.database.a();
                ServerDaoImpl.this.database.i();
                try {
                    // Runs the UPDATE OR IGNORE at 268 for this one entity, matched by serverId.
                    final Integer _tmp = ServerDaoImpl.this.serverUpdateAdapter.e(server) + 0;
                    ServerDaoImpl.this.database.n();
                    _result = _tmp;
                } finally {
                    ServerDaoImpl.this.database.j();
                }
                return _result;
            }
        }, value);
    }

    @Override
    public Object updateServerRows(final List<ServerSettings> servers, final r10<? super Integer> value) {
        return t20.b(this.database, true, new Callable<Integer>() {
            @Override
            public Integer call() {
                Integer _result;
                ServerDaoImpl.this.database.a();
                ServerDaoImpl.this.database.i();
                try {
                    final Integer _tmp = ServerDaoImpl.this.serverUpdateAdapter.f(servers) + 0;
                    ServerDaoImpl.this.database.n();
                    _result = _tmp;
                } finally {
                    ServerDaoImpl.this.database.j();
                }
                return _result;
            }
        }, value);
    }

    @Override
    public Object addCloudServerCustom2(final ServerSettings server, final AcServerData data, final r10<? super Boolean> value) {
        return eq1.b(this.database, new vn0() {
            @Override
            public Object l(Object par1) {
                return ServerDaoImpl.super.addCloudServerCustom2(server, data, (r10) par1);
            }
        }, value);
    }

    @Override
    public Object updateServerCustomData(final DashboardServer server, final boolean selectedServer, final r10<? super Boolean> value) {
        return eq1.b(this.database, new vn0() {
            @Override
            public Object l(Object par1) {
                return ServerDaoImpl.super.updateServerCustomData(server, selectedServer, (r10) par1);
            }
        }, value);
    }

    @Override
    public Object deleteServerById(final int serverId, final r10<? super l72> value) {
        return t20.b(this.database, true, new Callable<l72>() {
            @Override
            public l72 call() {
                // Removes only the non-demo server_custom_values row for serverId; the cui_servers
                // row stays. Returns l72.a however many rows were removed.
                final b12 _stmt = ServerDaoImpl.this.deleteCustomValuesStatement.a();
                _stmt.bindLong(1, serverId);
                ServerDaoImpl.this.database.a();
                ServerDaoImpl.this.database.i();
                try {
                    _stmt.executeUpdateDelete();
                    ServerDaoImpl.this.database.n();
                    return l72.a;
                } finally {
                    ServerDaoImpl.this.database.j();
                    final tx1 _holder = ServerDaoImpl.this.deleteCustomValuesStatement;
                    if (_stmt == _holder.c_3) {
                        _holder.a.set(false);
                    }
                }
            }
        }, value);
    }

    @Override
    public Object isServerEnabled(final int serverId, final r10<? super Boolean> value) {
        // True when any row has this id, deleted or not.
        final hq1 _statement = hq1.a("SELECT COUNT(id) > 0 FROM cui_servers WHERE id=?", 1);
        _statement.bindLong(1, serverId);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return t20.a(this.database, false, _cancellationSignal, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                final Cursor _cursor = s80.b(ServerDaoImpl.this.database, _statement, false, null);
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
                    _statement.b();
                }
            }
        }, value);
    }

    @Override
    public Object searchServers(final String serverUrl, final String oauthHostUrl, final String tenantId, final String clientId, final r10<? super List<? extends DashboardServer>> value) {
        // Each nullable filter is bound twice, once for "column = ?" and once for "? IS NULL",
        // because "= NULL" is never true in SQL. A null argument therefore matches only rows whose
        // column is NULL, and a non-null argument only rows holding that exact value. For example,
        // oauthHostUrl null and tenantId "t" match rows with no OAuth host and tenant "t".
        // Parameters 2 and 3, 4 and 5, and 6 and 7 must always carry the same value.
        final hq1 _statement = hq1.a("SELECT * FROM cui_servers LEFT JOIN server_custom_values ON cui_servers.id = server_custom_values.server_id WHERE deleted = 0 AND cui_servers.server_url = ? AND (cui_servers.cloud_oauth_host_url = ? OR (cui_servers.cloud_oauth_host_url IS NULL AND ? IS NULL)) AND (cui_servers.cloud_tenant_id = ? OR (cui_servers.cloud_tenant_id IS NULL AND ? IS NULL)) AND (cui_servers.cloud_client_id = ? OR (cui_servers.cloud_client_id IS NULL AND ? IS NULL)) ORDER BY server_order", 7);
        _statement.bindString(1, serverUrl);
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
        return t20.a(this.database, false, _cancellationSignal, new Callable<List<DashboardServer>>() {
            @Override
            public List<DashboardServer> call() {
                final Cursor _cursor = s80.b(ServerDaoImpl.this.database, _statement, false, null);
                try {
                    final List<DashboardServer> _result = readDashboardServers(_cursor);
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.b();
                }
            }
        }, value);
    }

    @Override
    public Object getAllServers2(final r10<? super List<? extends DashboardServer>> value) {
        // Includes deleted rows, and orders by server_order alone, without putting MDM servers
        // first.
        final hq1 _statement = hq1.a("SELECT * FROM cui_servers LEFT JOIN server_custom_values ON cui_servers.id = server_custom_values.server_id ORDER BY server_order", 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return t20.a(this.database, false, _cancellationSignal, new Callable<List<DashboardServer>>() {
            @Override
            public List<DashboardServer> call() {
                final Cursor _cursor = s80.b(ServerDaoImpl.this.database, _statement, false, null);
                try {
                    return readDashboardServers(_cursor);
                } finally {
                    _cursor.close();
                    _statement.b();
                }
            }
        }, value);
    }

    @Override
    public Object persistServersAndClearFlags(final List<? extends DashboardServer> servers, final r10<? super l72> value) {
        return eq1.b(this.database, new vn0() {
            @Override
            public Object l(Object par1) {
                return ServerDaoImpl.super.persistServersAndClearFlags(servers, (r10) par1);
            }
        }, value);
    }

    @Override
    public LiveData<List<DashboardServer>> observeServers2() {
        final hq1 _statement = hq1.a("SELECT * FROM cui_servers LEFT JOIN server_custom_values ON cui_servers.id = server_custom_values.server_id ORDER BY server_order", 0);
        // Both joined tables are listed, because a change to either one alters the result. call()
        // leaves _statement bound and open; only finalize releases it, so the same statement stays
        // usable for later calls.
        return this.database.e.b(new String[]{"cui_servers", "server_custom_values"}, false, new Callable<List<DashboardServer>>() {
            @Override
            public List<DashboardServer> call() {
                final Cursor _cursor = s80.b(ServerDaoImpl.this.database, _statement, false, null);
                try {
                    return readDashboardServers(_cursor);
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.b();
            }
        });
    }

    @Override
    public Object getDemoServer(final r10<? super DashboardServer> value) {
        // Only rows with custom values can match, because demo_server is NULL for unjoined rows.
        // With more than one demo row, the first row returned is used, in no fixed order.
        final hq1 _statement = hq1.a("SELECT * FROM cui_servers LEFT JOIN server_custom_values ON cui_servers.id = server_custom_values.server_id WHERE demo_server = 1", 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return t20.a(this.database, false, _cancellationSignal, new Callable<DashboardServer>() {
            @Override
            public DashboardServer call() {
                final Cursor _cursor = s80.b(ServerDaoImpl.this.database, _statement, false, null);
                try {
                    return readSingleDashboardServer(_cursor);
                } finally {
                    _cursor.close();
                    _statement.b();
                }
            }
        }, value);
    }

    @Override
    public Object getCustomServers(final r10<? super List<? extends DashboardServer>> value) {
        // Includes deleted rows, and has no ORDER BY, so the row order is not fixed.
        final hq1 _statement = hq1.a("SELECT * FROM cui_servers LEFT JOIN server_custom_values ON cui_servers.id = server_custom_values.server_id WHERE mdm_server = 0", 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return t20.a(this.database, false, _cancellationSignal, new Callable<List<DashboardServer>>() {
            @Override
            public List<DashboardServer> call() {
                final Cursor _cursor = s80.b(ServerDaoImpl.this.database, _statement, false, null);
                try {
                    return readDashboardServers(_cursor);
                } finally {
                    _cursor.close();
                    _statement.b();
                }
            }
        }, value);
    }

    public Object deleteDeletedServers(final r10<? super Integer> value) {
        return t20.b(this.database, true, new Callable<Integer>() {
            @Override
            public Integer call() {
                // Same order as selectFirstServer: n() only after a successful update, j() on both
                // paths, c() on the failure path.
                final b12 _stmt = ServerDaoImpl.this.deleteDeletedServersStatement.a();
                ServerDaoImpl.this.database.a();
                ServerDaoImpl.this.database.i();
                final Integer _result;
                try {
                    _result = _stmt.executeUpdateDelete();
                    ServerDaoImpl.this.database.n();
                } catch (Throwable _error) {
                    ServerDaoImpl.this.database.j();
                    ServerDaoImpl.this.deleteDeletedServersStatement.c(_stmt);
                    throw _error;
                }
                ServerDaoImpl.this.database.j();
                final tx1 _holder = ServerDaoImpl.this.deleteDeletedServersStatement;
                if (_stmt == _holder.c_3) {
                    _holder.a.set(false);
                }
                return _result;
            }
        }, value);
    }

    @Override
    public Object deleteServer(final ServerSettings server, final r10<? super Boolean> value) {
        return eq1.b(this.database, new vn0() {
            @Override
            public Object l(Object par1) {
                return ServerDaoImpl.super.deleteServer(server, (r10) par1);
            }
        }, value);
    }

    @Override
    public Object getServerById(final int serverId, final r10<? super DashboardServer> value) {
        // Includes deleted rows. Returns null when no row has the id.
        final hq1 _statement = hq1.a("SELECT * FROM cui_servers LEFT JOIN server_custom_values ON cui_servers.id = server_custom_values.server_id WHERE id = ?", 1);
        _statement.bindLong(1, serverId);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return t20.a(this.database, false, _cancellationSignal, new Callable<DashboardServer>() {
            @Override
            public DashboardServer call() {
                final Cursor _cursor = s80.b(ServerDaoImpl.this.database, _statement, false, null);
                try {
                    return readSingleDashboardServer(_cursor);
                } finally {
                    _cursor.close();
                    _statement.b();
                }
            }
        }, value);
    }

    @Override
    public Object getServersForSync(final r10<? super List<? extends DashboardServer>> value) {
        // Returns only rows flagged deleted = 1, with their custom values when present.
        final hq1 _statement = hq1.a("SELECT * FROM cui_servers LEFT JOIN server_custom_values ON cui_servers.id = server_custom_values.server_id WHERE deleted = 1", 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return t20.a(this.database, false, _cancellationSignal, new Callable<List<DashboardServer>>() {
            @Override
            public List<DashboardServer> call() {
                final Cursor _cursor = s80.b(ServerDaoImpl.this.database, _statement, false, null);
                try {
                    return readDashboardServers(_cursor);
                } finally {
                    _cursor.close();
                    _statement.b();
                }
            }
        }, value);
    }

    @Override
    public Object purgeServersByIds(final List<Integer> serverIds, final r10<? super Integer> value) {
        return t20.b(this.database, true, new Callable<Integer>() {
            @Override
            public Integer call() {
                // Removes the listed rows whatever their deleted flag. server_custom_values rows
                // are not touched by this statement. Null elements bind NULL and match no row.
                final StringBuilder _stringBuilder = zn1.a("DELETE FROM cui_servers WHERE id IN (");
                final int _inputSize = serverIds.size();
                yz1.a(_stringBuilder, _inputSize);
                _stringBuilder.append(")");
                final String _sql = _stringBuilder.toString();
                final b12 _stmt = ServerDaoImpl.this.database.d(_sql);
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
                ServerDaoImpl.this.database.a();
                ServerDaoImpl.this.database.i();
                try {
                    final Integer _tmp = _stmt.executeUpdateDelete();
                    ServerDaoImpl.this.database.n();
                    _result = _tmp;
                } finally {
                    ServerDaoImpl.this.database.j();
                }
                return _result;
            }
        }, value);
    }

    @Override
    public Object getServersByIds(final List<Integer> serverIds, final r10<? super List<? extends DashboardServer>> value) {
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("SELECT * FROM cui_servers LEFT JOIN server_custom_values ON cui_servers.id = server_custom_values.server_id WHERE id IN (");
        final int _inputSize = serverIds.size();
        yz1.a(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        // The argument count equals _inputSize because the IN list holds the only parameters in
        // this query.
        final hq1 _statement = hq1.a(_stringBuilder.toString(), _inputSize + 0);
        int _argIndex = 1;
        // Parameters are numbered from 1 in list order. A null element binds NULL and matches no
        // id.
        for (final Integer _item : serverIds) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindLong(_argIndex, _item);
            }
            _argIndex = _argIndex + 1;
        }
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return t20.a(this.database, false, _cancellationSignal, new Callable<List<DashboardServer>>() {
            @Override
            public List<DashboardServer> call() {
                final Cursor _cursor = s80.b(ServerDaoImpl.this.database, _statement, false, null);
                try {
                    return readDashboardServers(_cursor);
                } finally {
                    _cursor.close();
                    _statement.b();
                }
            }
        }, value);
    }

    @Override
    public Object insertServer(final ServerSettings server, final r10<? super Long> value) {
        return t20.b(this.database, true, new Callable<Long>() {
            @Override
            public Long call() {
                Long _result;
                ServerDaoImpl.this.database.a();
                ServerDaoImpl.this.database.i();
                try {
                    // The returned value comes from the OR IGNORE insert at 146, so a skipped
                    // duplicate leaves the stored row as it was.
                    final Long _tmp = ServerDaoImpl.this.serverInsertAdapter.f(server);
                    ServerDaoImpl.this.database.n();
                    _result = _tmp;
                } finally {
                    ServerDaoImpl.this.database.j();
                }
                return _result;
            }
        }, value);
    }

    @Override
    public Object deleteServerList(final List<ServerSettings> servers, final r10<? super Integer> value) {
        return eq1.b(this.database, new vn0() {
            @Override
            public Object l(Object par1) {
                return ServerDaoImpl.super.deleteServerList(servers, (r10) par1);
            }
        }, value);
    }

    @Override
    public Object insertServerRows(final List<ServerSettings> servers, final r10<? super Long[]> value) {
        return t20.b(this.database, true, new Callable<Long[]>() {
            @Override
            public Long[] call() {
                Long[] _result;
                ServerDaoImpl.this.database.a();
                ServerDaoImpl.this.database.i();
                try {
                    // Each element goes through the OR IGNORE statement at 146, so duplicates are
                    // skipped one by one, not rejected as a batch.
                    final Long[] _tmp = ServerDaoImpl.this.serverInsertAdapter.g(servers);
                    ServerDaoImpl.this.database.n();
                    _result = _tmp;
                } finally {
                    ServerDaoImpl.this.database.j();
                }
                return _result;
            }
        }, value);
    }

    @Override
    public Object deleteServerRow(final ServerSettings server, final r10<? super Integer> value) {
        return t20.b(this.database, true, new Callable<Integer>() {
            @Override
            public Integer call() {
                Integer _result;
                ServerDaoImpl.this.database.a();
                ServerDaoImpl.this.database.i();
                try {
                    // Deletes by serverId alone, through the statement at 255.
                    final Integer _tmp = ServerDaoImpl.this.serverDeleteAdapter.e(server) + 0;
                    ServerDaoImpl.this.database.n();
                    _result = _tmp;
                } finally {
                    ServerDaoImpl.this.database.j();
                }
                return _result;
            }
        }, value);
    }

    @Override
    public Object deleteServerRows(final List<ServerSettings> servers, final r10<? super Integer> value) {
        return t20.b(this.database, true, new Callable<Integer>() {
            @Override
            public Integer call() {
                Integer _result;
                ServerDaoImpl.this.database.a();
                ServerDaoImpl.this.database.i();
                try {
                    final Integer _tmp = ServerDaoImpl.this.serverDeleteAdapter.f(servers) + 0;
                    ServerDaoImpl.this.database.n();
                    _result = _tmp;
                } finally {
                    ServerDaoImpl.this.database.j();
                }
                return _result;
            }
        }, value);
    }

    @Override
    public Object clearSelections(final r10<? super Integer> value) {
        return t20.b(this.database, true, new Callable<Integer>() {
            @Override
            public Integer call() {
                final b12 _stmt = ServerDaoImpl.this.clearSelectionStatement.a();
                ServerDaoImpl.this.database.a();
                ServerDaoImpl.this.database.i();
                final Integer _result;
                // n() runs only after a successful update. The catch path passes _stmt to c() and
                // rethrows, while the success path resets flag a only for the holder's own c_3.
                try {
                    _result = _stmt.executeUpdateDelete();
                    ServerDaoImpl.this.database.n();
                } catch (Throwable _error) {
                    ServerDaoImpl.this.database.j();
                    ServerDaoImpl.this.clearSelectionStatement.c(_stmt);
                    throw _error;
                }
                ServerDaoImpl.this.database.j();
                final tx1 _holder = ServerDaoImpl.this.clearSelectionStatement;
                if (_stmt == _holder.c_3) {
                    _holder.a.set(false);
                }
                return _result;
            }
        }, value);
    }

    @Override
    public Object deleteServersByIds(final List<Integer> serverIds, final r10<? super Integer> value) {
        return t20.b(this.database, true, new Callable<Integer>() {
            @Override
            public Integer call() {
                // Sets deleted = 1 on the listed ids. The rows stay in the table, readable through
                // getServersForSync, until deleteDeletedServers removes them.
                final StringBuilder _stringBuilder = zn1.a("UPDATE cui_servers SET deleted = 1 WHERE id IN(");
                final int _inputSize = serverIds.size();
                yz1.a(_stringBuilder, _inputSize);
                _stringBuilder.append(")");
                final String _sql = _stringBuilder.toString();
                final b12 _stmt = ServerDaoImpl.this.database.d(_sql);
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
                ServerDaoImpl.this.database.a();
                ServerDaoImpl.this.database.i();
                try {
                    final Integer _tmp = _stmt.executeUpdateDelete();
                    ServerDaoImpl.this.database.n();
                    _result = _tmp;
                } finally {
                    ServerDaoImpl.this.database.j();
                }
                return _result;
            }
        }, value);
    }

    @Override
    public LiveData<List<ServerSettings>> observeServers() {
        // Returns only non-deleted rows, MDM servers first, then ascending server_order. The first
        // row is the one selectFirstServer would select.
        final hq1 _statement = hq1.a("SELECT * FROM cui_servers WHERE deleted = 0 ORDER BY mdm_server DESC, server_order ASC", 0);
        // Only cui_servers is listed, because the query reads no other table. _statement is
        // released in finalize, not in call().
        return this.database.e.b(new String[]{"cui_servers"}, false, new Callable<List<ServerSettings>>() {
            @Override
            public List<ServerSettings> call() {
                final Cursor _cursor = s80.b(ServerDaoImpl.this.database, _statement, false, null);
                try {
                    return readServerSettingsList(_cursor);
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.b();
            }
        });
    }

    @Override
    public Object getAllServers(final r10<? super List<ServerSettings>> value) {
        final hq1 _statement = hq1.a("SELECT * FROM cui_servers WHERE deleted = 0 ORDER BY mdm_server DESC, server_order ASC", 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return t20.a(this.database, false, _cancellationSignal, new Callable<List<ServerSettings>>() {
            @Override
            public List<ServerSettings> call() {
                final Cursor _cursor = s80.b(ServerDaoImpl.this.database, _statement, false, null);
                try {
                    return readServerSettingsList(_cursor);
                } finally {
                    _cursor.close();
                    _statement.b();
                }
            }
        }, value);
    }

    @Override
    public Object deleteServers(final List<ServerSettings> servers, final r10<? super Integer> value) {
        return eq1.b(this.database, new vn0() {
            @Override
            public Object l(Object par1) {
                return ServerDaoImpl.super.deleteServers(servers, (r10) par1);
            }
        }, value);
    }

    @Override
    public Object mergeServerLists(final LinkedHashSet<ServerSettings> servers, final boolean selected, final r10<? super ServerChangeSet> value) {
        return eq1.b(this.database, new vn0() {
            @Override
            public Object l(Object par1) {
                return ServerDaoImpl.super.mergeServerLists(servers, selected, (r10) par1);
            }
        }, value);
    }

    @Override
    public Object loadAllServers(final r10<? super List<ServerSettings>> value) {
        // Includes deleted rows. MDM servers come first, then ascending server_order.
        final hq1 _statement = hq1.a("SELECT * FROM cui_servers ORDER BY mdm_server DESC, server_order ASC", 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return t20.a(this.database, false, _cancellationSignal, new Callable<List<ServerSettings>>() {
            @Override
            public List<ServerSettings> call() {
                final Cursor _cursor = s80.b(ServerDaoImpl.this.database, _statement, false, null);
                try {
                    return readServerSettingsList(_cursor);
                } finally {
                    _cursor.close();
                    _statement.b();
                }
            }
        }, value);
    }

    @Override
    public Object getMaxOrder(final r10<? super Integer> value) {
        // Yields the highest server_order, or -1 for an empty table. For example, orders 0, 2 and
        // 5 give 5; an empty table gives -1, so max + 1 is 0 there.
        final hq1 _statement = hq1.a("SELECT IFNULL(MAX(server_order), -1) FROM cui_servers", 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return t20.a(this.database, false, _cancellationSignal, new Callable<Integer>() {
            @Override
            public Integer call() {
                final Cursor _cursor = s80.b(ServerDaoImpl.this.database, _statement, false, null);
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
                    _statement.b();
                }
            }
        }, value);
    }

    @Override
    public Object getSelectedServer(final r10<? super ServerSettings> value) {
        // The selected flag is set at 393 and 416 without clearing other rows, so more than one
        // row can hold it unless clearServerSelection ran first. With several selected rows, LIMIT
        // 1 without ORDER BY returns any one of them. Returns null when no row matches.
        final hq1 _statement = hq1.a("SELECT * FROM cui_servers WHERE selected == 1 AND deleted = 0 LIMIT 1", 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return t20.a(this.database, false, _cancellationSignal, new Callable<ServerSettings>() {
            @Override
            public ServerSettings call() {
                final Cursor _cursor = s80.b(ServerDaoImpl.this.database, _statement, false, null);
                try {
                    final int _cursorIndexOfServerName = a80.b(_cursor, "server_name");
                    final int _cursorIndexOfServerUrl = a80.b(_cursor, "server_url");
                    final int _cursorIndexOfOrder = a80.b(_cursor, "server_order");
                    final int _cursorIndexOfMdmServer = a80.b(_cursor, "mdm_server");
                    final int _cursorIndexOfSelected = a80.b(_cursor, "selected");
                    final int _cursorIndexOfSupportsClearingData = a80.b(_cursor, "supports_clearing_data");
                    final int _cursorIndexOfServerId = a80.b(_cursor, "id");
                    final int _cursorIndexOfDeleted = a80.b(_cursor, "deleted");
                    final int _cursorIndexOfCloudIonHostUrl = a80.b(_cursor, "cloud_ion_host_url");
                    final int _cursorIndexOfCloudOauthHostUrl = a80.b(_cursor, "cloud_oauth_host_url");
                    final int _cursorIndexOfCloudOauthAuthEndpoint = a80.b(_cursor, "cloud_oauth_auth_endpoint");
                    final int _cursorIndexOfCloudOauthTokenEndpoint = a80.b(_cursor, "cloud_oauth_token_endpoint");
                    final int _cursorIndexOfCloudOAuthRevokeEndpoint = a80.b(_cursor, "cloud_oauth_revoke_endpoint");
                    final int _cursorIndexOfCloudTenantId = a80.b(_cursor, "cloud_tenant_id");
                    final int _cursorIndexOfCloudClientName = a80.b(_cursor, "cloud_client_name");
                    final int _cursorIndexOfCloudClientId = a80.b(_cursor, "cloud_client_id");
                    final int _cursorIndexOfCloudClientSecret = a80.b(_cursor, "cloud_client_secret");
                    final int _cursorIndexOfCloudEnvironmentVariable = a80.b(_cursor, "cloud_environment_variable");
                    final int _cursorIndexOfCloudScopes = a80.b(_cursor, "cloud_scopes");
                    final ServerSettings _result;
                    if (_cursor.moveToFirst()) {
                        _result = readServerSettings(_cursor, _cursorIndexOfServerName, _cursorIndexOfServerUrl, _cursorIndexOfOrder, _cursorIndexOfMdmServer, _cursorIndexOfSelected, _cursorIndexOfSupportsClearingData, _cursorIndexOfServerId, _cursorIndexOfDeleted, _cursorIndexOfCloudIonHostUrl, _cursorIndexOfCloudOauthHostUrl, _cursorIndexOfCloudOauthAuthEndpoint, _cursorIndexOfCloudOauthTokenEndpoint, _cursorIndexOfCloudOAuthRevokeEndpoint, _cursorIndexOfCloudTenantId, _cursorIndexOfCloudClientName, _cursorIndexOfCloudClientId, _cursorIndexOfCloudClientSecret, _cursorIndexOfCloudEnvironmentVariable, _cursorIndexOfCloudScopes);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.b();
                }
            }
        }, value);
    }

    @Override
    public Object countServers(final r10<? super Integer> value) {
        // Counts every row with a non-null id, deleted rows included.
        final hq1 _statement = hq1.a("SELECT COUNT(id) FROM cui_servers", 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return t20.a(this.database, false, _cancellationSignal, new Callable<Integer>() {
            @Override
            public Integer call() {
                final Cursor _cursor = s80.b(ServerDaoImpl.this.database, _statement, false, null);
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
                    _statement.b();
                }
            }
        }, value);
    }

    @Override
    public Object countSelectedServers(final r10<? super Integer> value) {
        final hq1 _statement = hq1.a("SELECT COUNT(id) FROM cui_servers WHERE selected = 1 AND deleted = 0", 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return t20.a(this.database, false, _cancellationSignal, new Callable<Integer>() {
            @Override
            public Integer call() {
                final Cursor _cursor = s80.b(ServerDaoImpl.this.database, _statement, false, null);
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
                    _statement.b();
                }
            }
        }, value);
    }

    @Override
    public Object insertServerCustomDataList(final List<ServerCustomData> customDataList,
            final r10<? super Long[]> value) {
        return t20.b(this.database, true, new Callable<Long[]>() {
            @Override
            public Long[] call() {
                Long[] _result;
                ServerDaoImpl.this.database.a();
                ServerDaoImpl.this.database.i();
                try {
                    // Each element goes through the OR REPLACE statement at 38, and every element
                    // is written in the one a()/i() to j() block.
                    final Long[] _tmp = ServerDaoImpl.this.customValuesInsertAdapter.g(customDataList);
                    ServerDaoImpl.this.database.n();
                    _result = _tmp;
                } finally {
                    ServerDaoImpl.this.database.j();
                }
                return _result;
            }
        }, value);
    }

    @Override
    public Object insertServerCustomData(final ServerCustomData customData,
            final r10<? super Long> value) {
        return t20.b(this.database, true, new Callable<Long>() {
            @Override
            public Long call() {
                Long _result;
                ServerDaoImpl.this.database.a();
                ServerDaoImpl.this.database.i();
                try {
                    // Writes through the OR REPLACE statement at 38, so a row with the same key is
                    // overwritten in full.
                    final Long _tmp = ServerDaoImpl.this.customValuesInsertAdapter.f(customData);
                    ServerDaoImpl.this.database.n();
                    _result = _tmp;
                } finally {
                    ServerDaoImpl.this.database.j();
                }
                return _result;
            }
        }, value);
    }

    @Override
    public Object insertServers(final List<ServerSettings> servers,
            final r10<? super Integer> value) {
        return eq1.b(this.database, new vn0() {
            @Override
            public Object l(Object par1) {
                return ServerDaoImpl.super.insertServers(servers, (r10) par1);
            }
        }, value);
    }

    // Reads all rows of a cui_servers query into server settings.
    private List<ServerSettings> readServerSettingsList(final Cursor _cursor) {
        final int _cursorIndexOfServerName = a80.b(_cursor, "server_name");
        final int _cursorIndexOfServerUrl = a80.b(_cursor, "server_url");
        final int _cursorIndexOfOrder = a80.b(_cursor, "server_order");
        final int _cursorIndexOfMdmServer = a80.b(_cursor, "mdm_server");
        final int _cursorIndexOfSelected = a80.b(_cursor, "selected");
        final int _cursorIndexOfSupportsClearingData = a80.b(_cursor, "supports_clearing_data");
        final int _cursorIndexOfServerId = a80.b(_cursor, "id");
        final int _cursorIndexOfDeleted = a80.b(_cursor, "deleted");
        final int _cursorIndexOfCloudIonHostUrl = a80.b(_cursor, "cloud_ion_host_url");
        final int _cursorIndexOfCloudOauthHostUrl = a80.b(_cursor, "cloud_oauth_host_url");
        final int _cursorIndexOfCloudOauthAuthEndpoint = a80.b(_cursor, "cloud_oauth_auth_endpoint");
        final int _cursorIndexOfCloudOauthTokenEndpoint = a80.b(_cursor, "cloud_oauth_token_endpoint");
        final int _cursorIndexOfCloudOAuthRevokeEndpoint = a80.b(_cursor, "cloud_oauth_revoke_endpoint");
        final int _cursorIndexOfCloudTenantId = a80.b(_cursor, "cloud_tenant_id");
        final int _cursorIndexOfCloudClientName = a80.b(_cursor, "cloud_client_name");
        final int _cursorIndexOfCloudClientId = a80.b(_cursor, "cloud_client_id");
        final int _cursorIndexOfCloudClientSecret = a80.b(_cursor, "cloud_client_secret");
        final int _cursorIndexOfCloudEnvironmentVariable = a80.b(_cursor, "cloud_environment_variable");
        final int _cursorIndexOfCloudScopes = a80.b(_cursor, "cloud_scopes");
        // The list is pre-sized to the row count. The loop starts with moveToNext, so the cursor
        // must still sit before its first row when passed in.
        final List<ServerSettings> _result = new ArrayList<ServerSettings>(_cursor.getCount());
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
        // The order, flag and id columns are read with getInt, with no null check.
        final int _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
        final boolean _tmpMdmServer = _cursor.getInt(_cursorIndexOfMdmServer) != 0;
        final boolean _tmpSelected = _cursor.getInt(_cursorIndexOfSelected) != 0;
        final boolean _tmpSupportsClearingData = _cursor.getInt(_cursorIndexOfSupportsClearingData) != 0;
        final int _tmpServerId = _cursor.getInt(_cursorIndexOfServerId);
        final boolean _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted) != 0;
        AcServerOAuthData _tmpOAuthData;
        // The OAuth data is null only when all eleven cloud columns are NULL. An object whose
        // fields and scopes are all null is written as eleven NULLs, so it reads back as null
        // rather than as an empty object.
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
            // cloud_scopes is written through stringListConverter.serializer.d at 229 and 351, and
            // read here through stringListConverter.lookupList. The two must keep one format, or
            // stored scopes no longer read back.
            final List<String> _tmpCloudScopes = ServerDaoImpl.this.stringListConverter.lookupList(_tmp_5);
            _tmpOAuthData = new AcServerOAuthData(_tmpIonHostUrl, _tmpOAuthHostURL, _tmpOAuthAuthEndpoint, _tmpOAuthTokenEndpoint, _tmpOAuthRevokeEndpoint, _tmpTenantId, _tmpClientName, _tmpClientId, _tmpClientSecret, _tmpEnvironmentVariable, _tmpCloudScopes);
        }
        // The constructor takes oAuthData third, after name and URL, not in column order.
        return new ServerSettings(_tmpServerName, _tmpServerUrl, _tmpOAuthData, _tmpOrder, _tmpMdmServer, _tmpSelected, _tmpSupportsClearingData, _tmpServerId, _tmpDeleted);
    }

    // Reads all rows of a cui_servers / server_custom_values join.
    private List<DashboardServer> readDashboardServers(final Cursor _cursor) {
        final int[] _indices = dashboardColumnIndices(_cursor);
        // The loop starts with moveToNext, so the cursor must still sit before its first row. An
        // empty cursor gives an empty list.
        final List<DashboardServer> _result = new ArrayList<DashboardServer>(_cursor.getCount());
        while (_cursor.moveToNext()) {
            _result.add(readDashboardServer(_cursor, _indices));
        }
        return _result;
    }

    // Reads the first row of a cui_servers / server_custom_values join, or null when there is none.
    private DashboardServer readSingleDashboardServer(final Cursor _cursor) {
        final int[] _indices = dashboardColumnIndices(_cursor);
        final DashboardServer _result;
        // An empty result gives null. Only the first row is read, and any further rows are
        // ignored.
        if (_cursor.moveToFirst()) {
            _result = readDashboardServer(_cursor, _indices);
        } else {
            _result = null;
        }
        return _result;
    }

    /**
     * The order of this array fixes every _i position used in readDashboardServer: 0 to 18 for
     * cui_servers and 19 to 38 for server_custom_values. The column names listed here don't
     * overlap between the two tables (id against server_id), so each name lookup resolves to one
     * column of the join.
     */
    private int[] dashboardColumnIndices(final Cursor _cursor) {
        return new int[]{
                a80.b(_cursor, "server_name"),
                a80.b(_cursor, "server_url"),
                a80.b(_cursor, "server_order"),
                a80.b(_cursor, "mdm_server"),
                a80.b(_cursor, "selected"),
                a80.b(_cursor, "supports_clearing_data"),
                a80.b(_cursor, "id"),
                a80.b(_cursor, "deleted"),
                a80.b(_cursor, "cloud_ion_host_url"),
                a80.b(_cursor, "cloud_oauth_host_url"),
                a80.b(_cursor, "cloud_oauth_auth_endpoint"),
                a80.b(_cursor, "cloud_oauth_token_endpoint"),
                a80.b(_cursor, "cloud_oauth_revoke_endpoint"),
                a80.b(_cursor, "cloud_tenant_id"),
                a80.b(_cursor, "cloud_client_name"),
                a80.b(_cursor, "cloud_client_id"),
                a80.b(_cursor, "cloud_client_secret"),
                a80.b(_cursor, "cloud_environment_variable"),
                a80.b(_cursor, "cloud_scopes"),
                a80.b(_cursor, "server_id"),
                a80.b(_cursor, "authentication"),
                a80.b(_cursor, "user_name"),
                a80.b(_cursor, "demo_server"),
                a80.b(_cursor, "last_repository_id"),
                a80.b(_cursor, "last_repository_name"),
                a80.b(_cursor, "last_user_display_name"),
                a80.b(_cursor, "adfs_auth_selection_value"),
                a80.b(_cursor, "password"),
                a80.b(_cursor, "access_token"),
                a80.b(_cursor, "refresh_token"),
                a80.b(_cursor, "oauth_expiration_time"),
                a80.b(_cursor, "project_id"),
                a80.b(_cursor, "project_name"),
                a80.b(_cursor, "project_maintenance"),
                a80.b(_cursor, "project_can_connect"),
                a80.b(_cursor, "project_mobile_allow_access"),
                a80.b(_cursor, "project_mobile_offline_mode"),
                a80.b(_cursor, "project_frozen"),
                a80.b(_cursor, "mobile_offline_data_expiry")
        };
    }

    // Builds a dashboard server from the current row; each embedded part is null when all its columns are null.
    private DashboardServer readDashboardServer(final Cursor _cursor, final int[] _i) {
        ServerSettings _tmpServerConfig;
        boolean _allServerColumnsNull = true;
        // Positions 0 to 18 are the nineteen cui_servers columns, in dashboardColumnIndices order;
        // positions 19 to 38 are the twenty server_custom_values columns. Adding a column to
        // either table means shifting these bounds and every _i index below. The server part is
        // null only when all nineteen cui_servers columns are NULL.
        for (int _k = 0; _k <= 18; _k++) {
            if (!_cursor.isNull(_i[_k])) {
                _allServerColumnsNull = false;
                break;
            }
        }
        if (_allServerColumnsNull) {
            _tmpServerConfig = null;
        } else {
            // Reuses readServerSettings with the join's column positions 0 to 18.
            _tmpServerConfig = readServerSettings(_cursor, _i[0], _i[1], _i[2], _i[3], _i[4], _i[5], _i[6], _i[7], _i[8], _i[9], _i[10], _i[11], _i[12], _i[13], _i[14], _i[15], _i[16], _i[17], _i[18]);
        }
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
        // A LEFT JOIN row with no matching server_custom_values row has all twenty of these
        // columns NULL, which yields null custom data. customValuesInsertAdapter always binds
        // server_id, authentication and demo_server as integers, so a stored row is never all
        // NULL, and null here means no matching row.
        if (_cursor.isNull(_cursorIndexOfServerId_1) && _cursor.isNull(_cursorIndexOfAuthentication) && _cursor.isNull(_cursorIndexOfUserName) && _cursor.isNull(_cursorIndexOfDemoServer) && _cursor.isNull(_cursorIndexOfLastRepositoryId) && _cursor.isNull(_cursorIndexOfLastRepositoryName) && _cursor.isNull(_cursorIndexOfLastUserDisplayName) && _cursor.isNull(_cursorIndexOfAdfsAuthSelectionValue) && _cursor.isNull(_cursorIndexOfPassword) && _cursor.isNull(_cursorIndexOfAccessToken) && _cursor.isNull(_cursorIndexOfRefreshToken) && _cursor.isNull(_cursorIndexOfOAuthExpirationTime) && _cursor.isNull(_cursorIndexOfIdentifier) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfMaintenance) && _cursor.isNull(_cursorIndexOfCanConnect) && _cursor.isNull(_cursorIndexOfMobileAllowAccess) && _cursor.isNull(_cursorIndexOfMobileOfflineMode) && _cursor.isNull(_cursorIndexOfFrozen) && _cursor.isNull(_cursorIndexOfMobileOfflineDataExpiry)) {
            _tmpServerCustomData = null;
        } else {
            // server_id and authentication are read without a null check; the test above only
            // rules out the case where all columns are NULL.
            final int _tmpServerId_1 = _cursor.getInt(_cursorIndexOfServerId_1);
            final int _tmpAuthentication = _cursor.getInt(_cursorIndexOfAuthentication);
            final String _tmpUserName = _cursor.isNull(_cursorIndexOfUserName) ? null : _cursor.getString(_cursorIndexOfUserName);
            final boolean _tmpDemoServer = _cursor.getInt(_cursorIndexOfDemoServer) != 0;
            final String _tmpLastRepositoryId = _cursor.isNull(_cursorIndexOfLastRepositoryId) ? null : _cursor.getString(_cursorIndexOfLastRepositoryId);
            final String _tmpLastRepositoryName = _cursor.isNull(_cursorIndexOfLastRepositoryName) ? null : _cursor.getString(_cursorIndexOfLastRepositoryName);
            final String _tmpLastUserDisplayName = _cursor.isNull(_cursorIndexOfLastUserDisplayName) ? null : _cursor.getString(_cursorIndexOfLastUserDisplayName);
            final String _tmpAdfsAuthSelectionValue = _cursor.isNull(_cursorIndexOfAdfsAuthSelectionValue) ? null : _cursor.getString(_cursorIndexOfAdfsAuthSelectionValue);
            ServerDataDependingOnPassword _tmpServerDataDependingOnPassword;
            // The password group is null only when all four columns are NULL. A null group is
            // written as four NULLs, and a group whose four fields are all null is written the
            // same way, so it reads back as null rather than as an object with null fields.
            if (_cursor.isNull(_cursorIndexOfPassword) && _cursor.isNull(_cursorIndexOfAccessToken) && _cursor.isNull(_cursorIndexOfRefreshToken) && _cursor.isNull(_cursorIndexOfOAuthExpirationTime)) {
                _tmpServerDataDependingOnPassword = null;
            } else {
                final String _tmp_7 = _cursor.isNull(_cursorIndexOfPassword) ? null : _cursor.getString(_cursorIndexOfPassword);
                // The password column holds the text built from the char array at 80, and is
                // turned back into a char array here. A NULL column yields _tmp_7 null before the
                // conversion.
                final char[] _tmpPassword = ServerDaoImpl.this.charArrayConverter.stringToCharArray(_tmp_7);
                final String _tmpAccessToken = _cursor.isNull(_cursorIndexOfAccessToken) ? null : _cursor.getString(_cursorIndexOfAccessToken);
                final String _tmpRefreshToken = _cursor.isNull(_cursorIndexOfRefreshToken) ? null : _cursor.getString(_cursorIndexOfRefreshToken);
                // A NULL column yields a null Long, not 0.
                final Long _tmpOAuthExpirationTime = _cursor.isNull(_cursorIndexOfOAuthExpirationTime) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfOAuthExpirationTime));
                _tmpServerDataDependingOnPassword = new ServerDataDependingOnPassword(_tmpPassword, _tmpAccessToken, _tmpRefreshToken, _tmpOAuthExpirationTime);
            }
            Project2 _tmpProject;
            // A non-null project always has its five flags and expiry bound as integers, so a
            // stored project never reads back as null. A null project is written as eight NULLs
            // and reads back as null.
            if (_cursor.isNull(_cursorIndexOfIdentifier) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfMaintenance) && _cursor.isNull(_cursorIndexOfCanConnect) && _cursor.isNull(_cursorIndexOfMobileAllowAccess) && _cursor.isNull(_cursorIndexOfMobileOfflineMode) && _cursor.isNull(_cursorIndexOfFrozen) && _cursor.isNull(_cursorIndexOfMobileOfflineDataExpiry)) {
                _tmpProject = null;
            } else {
                _tmpProject = new Project2();
                _tmpProject.identifier = _cursor.isNull(_cursorIndexOfIdentifier) ? null : _cursor.getString(_cursorIndexOfIdentifier);
                _tmpProject.name = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
                _tmpProject.maintenance = _cursor.getInt(_cursorIndexOfMaintenance) != 0;
                _tmpProject.canConnect = _cursor.getInt(_cursorIndexOfCanConnect) != 0;
                _tmpProject.mobileAllowAccess = _cursor.getInt(_cursorIndexOfMobileAllowAccess) != 0;
                _tmpProject.mobileOfflineMode = _cursor.getInt(_cursorIndexOfMobileOfflineMode) != 0;
                _tmpProject.frozen = _cursor.getInt(_cursorIndexOfFrozen) != 0;
                _tmpProject.mobileOfflineDataExpiry = _cursor.getInt(_cursorIndexOfMobileOfflineDataExpiry);
            }
            _tmpServerCustomData = new ServerCustomData(_tmpServerId_1, _tmpAuthentication, _tmpServerDataDependingOnPassword, _tmpProject, _tmpUserName, _tmpDemoServer, _tmpLastRepositoryId, _tmpLastRepositoryName, _tmpLastUserDisplayName, _tmpAdfsAuthSelectionValue);
        }
        final DashboardServer _item = new DashboardServer();
        _item.serverConfig = _tmpServerConfig;
        // Runs after serverConfig is set and before the custom values are attached.
        _item.syncServerState();
        _item.setCustomValues(_tmpServerCustomData);
        return _item;
    }
}
