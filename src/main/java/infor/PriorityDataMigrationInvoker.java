/*
 * Runs the priority data migration as a suspend lambda and returns a Boolean. invokeSuspend
 * returns FALSE when force is set or fromVersion is not below toVersion, and TRUE otherwise. On
 * that upgrade path, a fromVersion from -1 to 1 first ensures the SQLCipher native libraries are
 * loaded. It then opens and closes each existing encrypted database with a MigrationHook and the
 * OfflineDatabase passphrase. invoke and create both build a fresh instance with the same flags,
 * versions and dependencies.
 */
package infor;

import android.app.Application;

import java.io.File;

import net.sqlcipher.database.SQLiteDatabase;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/**
 * Starts migration process for priority data
 */
@DebugMetadata(
	c = "com.branerix.dashboards.preferences.collections.usecase.PriorityDataMigrationUseCase$invoke$2",
	f = "PriorityDataMigrationUseCase.kt",
	l = {
	},
	m = "invokeSuspend"
)
public final class PriorityDataMigrationInvoker extends SuspendLambda implements Function2<Object, Object, Object> {

  public final boolean force;
	public final int fromVersion;
	public final int toVersion;
  public final ServerRequestFactory dependencies;

	public PriorityDataMigrationInvoker(boolean force, int fromVersion, int toVersion,
			ServerRequestFactory dependencies, Continuation< ? super PriorityDataMigrationInvoker > continuation) {
		// Arity 2 matches the Function2 shape, a scope and a continuation, that invoke receives.
		super(2, (Continuation) continuation);
    this.dependencies = dependencies;
		this.fromVersion = fromVersion;
		this.toVersion = toVersion;
		this.force = force;
  }


  @Override
  public final Continuation<Unit> create(Object value,
                                               Continuation<?> continuation) {
    // Rebinds the same captured arguments to the supplied continuation, and the value argument is
    // not stored.
    return (Continuation<Unit>) (Continuation) new PriorityDataMigrationInvoker(this.force, this.fromVersion, this.toVersion, this.dependencies,
            (Continuation) continuation);
  }

  @Override
  public Object invoke(Object scope, Object continuation) {
    Continuation continuationSource = (Continuation) continuation;
    // Starts the new instance at once, with Unit as the resumed value.
    return new PriorityDataMigrationInvoker(this.force, this.fromVersion, this.toVersion, this.dependencies,
            continuationSource).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object $result) {
	  NavigationUtils.throwIfFailed($result);
    if (!this.force) { // if it's not forced migration do any migration steps only if we're upgrading from older versions
      int oldVersion = fromVersion;
      if (oldVersion < toVersion) { // migrate only if existing dbVersion(oldVersion) is less than last dbVersion(toVersion)
				ServerRequestFactory dep = dependencies;

				boolean fromLegacy;
				// Example: a fromVersion of -1, 0 or 1 takes the legacy branch, while 2 or higher
				// does not.
				if (oldVersion >= -1 ? oldVersion <= 1 : false) {
          AuthInterceptor interceptor = dep.authInterceptor;
          Application application = interceptor.application;
          // Loading is skipped when OfflineDatabase.sLibsLoaded is already set, and the flag is
          // set before loading so later runs skip it too. SQLiteDatabase needs the libraries
          // before any open.
          if (!OfflineDatabase.sLibsLoaded) {
            OfflineDatabase.sLibsLoaded = true;
            SQLiteDatabase.loadLibs(application);
          }
          String[] databaseNames = {"OfflineDashboards.db", "WidgetCache.db"};
          MigrationHook hook = new MigrationHook();
          String password = OfflineDatabase.getDatabasePassphrase();
          // reopen each existing encrypted database once with the hook
          for (String databaseName : databaseNames) {
            File databasePath = interceptor.application.getDatabasePath(databaseName);
            // Missing files are skipped, so openOrCreateDatabase never creates a new empty
            // database here.
            if (databasePath.exists()) {
              // Closed right after opening, so any effect comes from the hook callbacks that
              // SQLCipher runs while it keys the database.
              SQLiteDatabase.openOrCreateDatabase(databasePath, password, null, hook).close();
            }
          }
          fromLegacy = true;
        } else {
          fromLegacy = false;
        }

				boolean fromOlderVersion;
				if (fromLegacy) {
          fromOlderVersion = true;
        } else {
					// Example: fromVersion 3 with toVersion 5 skips the legacy branch but sets
					// fromOlderVersion, while fromVersion 4 leaves it false.
					fromOlderVersion = oldVersion >= 2 ? oldVersion <= 3 : false;
        }

				if (fromOlderVersion) {
        }

        // Reached for any unforced fromVersion below toVersion, for example 4 to 6, whichever
        // branches ran.
        return Boolean.TRUE;
      }
    }
    // Returned when force is true or fromVersion is at least toVersion, for example 5 to 5.
    return Boolean.FALSE;
  }
}
