package infor;

import android.content.Context;
import android.text.TextUtils;

public class OpenHelperProvider implements Job.Factory {

    public final Context context;

    public OpenHelperProvider(Context context) {
        this.context = context;
    }

    @Override
    public Job create(Job.Builder builder) {
        Context context = this.context;
        String name = builder.name;
        Job.Callback callback = builder.callback;
        if (callback == null) {
            throw new IllegalArgumentException("Must set a callback to create the configuration.");
        }
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        if (TextUtils.isEmpty(name)) {
            throw new IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.");
        }
        // Always builds with the no-backup directory, whatever the incoming builder asked for.
        Job.Builder noBackupBuilder = new Job.Builder(context, name, callback, true);
        return new FrameworkOpenHelper(noBackupBuilder.context, noBackupBuilder.name, noBackupBuilder.callback, noBackupBuilder.useNoBackupDirectory);
    }
}
