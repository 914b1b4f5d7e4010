/*
 * Builds SQLite open helpers whose database file lives in the app's no-backup directory. It checks
 * the incoming name and callback and its own context, builds a new configuration from them with
 * the no-backup flag set, and passes that to the framework helper factory.
 */
package infor;

import android.content.Context;
import android.text.TextUtils;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

public class OpenHelperProvider implements SupportSQLiteOpenHelper.Factory {

    public final Context context;

    public OpenHelperProvider(Context context) {
        this.context = context;
    }

    @Override
    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration builder) {
        Context context = this.context;
        String name = builder.name;
        SupportSQLiteOpenHelper.Callback callback = builder.callback;
        // The checks run in order (callback, context, name), and the first one that fails throws.
        if (callback == null) {
            throw new IllegalArgumentException("Must set a callback to create the configuration.");
        }
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // TextUtils.isEmpty is true for both null and "", so an unnamed database is rejected here.
        if (TextUtils.isEmpty(name)) {
            throw new IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.");
        }
        // Only the name and callback are copied from the incoming configuration.
        SupportSQLiteOpenHelper.Configuration noBackupBuilder = SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(callback).noBackupDirectory(true).build();
        return new FrameworkSQLiteOpenHelperFactory().create(noBackupBuilder);
    }
}
