/*
 * Serves as a Provider whose fixed kind number chooses what get() builds from the wrapped
 * provider's value. Kinds 0 to 4 give a RestrictionsManager, the shared encrypted AppDatabase, a
 * PinScreenController, an MdmState read from stored JSON, or WorkManager. Any other kind returns
 * the session's current server. Each get() builds a new object, except the database, which is
 * created once and shared.
 */
package infor

import android.app.Application
import android.content.RestrictionsManager
import androidx.room.Room
import androidx.work.WorkManager
import com.google.gson.Gson
import com.branerix.dashboards.application_state.ApplicationState
import com.branerix.dashboards.storage.AppDatabase
import com.branerix.dashboards.storage.SeedDataCallback
import java.util.Objects
import javax.inject.Provider
import net.sqlcipher.database.SQLiteDatabase
import net.sqlcipher.database.SupportFactory

/**
 * The kind never changes after construction and alone decides the branch in get().
 */
class ModuleProvider private constructor(val kind: Int,
                                         val module: Any,
                                         val provider: Provider<*>): Provider<Any?> {

    constructor(module: ApplicationStateViewModel, provider: Provider<*>, kind: Int) : this(kind, module, provider)

    /**
     * This constructor always uses kind 5, which falls to the else branch and so returns the
     * current server.
     */
    constructor(module: ReferenceHolder, provider: Provider<*>) : this(5, module, provider)

    override fun get(): Any? {
        when (this.kind) {
            0 -> {
                // The wrapped provider must yield an ApplicationState here and in kinds 1, 2 and
                // 4; otherwise the cast throws ClassCastException.
                val application: Application = this.provider.get() as ApplicationState
                return application.getSystemService("restrictions") as RestrictionsManager
            }
            1 -> {
                val state = this.provider.get() as ApplicationState
                var database = AppDatabase.instance
                if (database == null) {
                    // double-checked creation of the shared encrypted database
                    synchronized(AppDatabase) {
                        // Read again inside the lock so that a thread that waited does not build a
                        // second database after another thread has already set instance.
                        database = AppDatabase.instance
                        if (database == null) {
                            val builder = Room.databaseBuilder(state, AppDatabase::class.java, "app_database")
                            builder.addCallback(SeedDataCallback(state))
                            val password = OfflineDatabase.getDatabasePassphrase()
                            // The passphrase characters are turned into bytes for SQLCipher's
                            // SupportFactory, so Room opens the database encrypted.
                            builder.openHelperFactory(SupportFactory(SQLiteDatabase.getBytes(password.toCharArray())))
                            database = builder.build()
                            // The database is published only after build succeeds; if build
                            // throws, instance stays null and the next call tries again.
                            AppDatabase.instance = database
                        }
                    }
                }
                return database
            }
            2 -> return PinScreenController(
                this.provider.get() as ApplicationState
            )
            3 -> {
                val gson = this.provider.get() as Gson
                // Read under the ApplicationCollection lock. Missing JSON yields a new MdmState flagged
                // true with an empty pojo.
                val mdmStateJson: String? = synchronized(ApplicationCollection.INSTANCE) {
                    JsonUtils.getJsonString(ApplicationCollection.applicationCollection, "mdmState")
                }
                val mdmState = if (mdmStateJson == null) {
                    MdmState(true, ServerSettingsFlags())
                } else {
                    // Malformed JSON makes fromJson throw, and that exception leaves get()
                    // uncaught.
                    MdmState(false, gson.fromJson(mdmStateJson, ServerSettingsFlags::class.java))
                }
                mdmState.gson = gson
                return mdmState
            }
            4 -> return WorkManager.getInstance(
                this.provider.get() as ApplicationState
            )
            else -> {
                val sessionData = this.provider.get() as SessionData
                // Throws NullPointerException with this message when there is no current server,
                // so this branch never returns null.
                return Objects.requireNonNull(
                    sessionData.currentServer,
                    "Cannot return null from a non-@Nullable @Provides method"
                )
            }
        }
    }
}
