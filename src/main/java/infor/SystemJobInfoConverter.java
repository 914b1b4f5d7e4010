/*
 * Holds a log tag and a ComponentName for the WorkManager SystemJobService. The name is built from
 * the application context, so a passed Activity context is not retained.
 */
package infor;

import android.content.ComponentName;
import android.content.Context;

import androidx.work.impl.background.systemjob.SystemJobService;

public class SystemJobInfoConverter {
    public static final String TAG = Logger2.createTag("SystemJobInfoConverter");
    public final ComponentName componentName;

    public SystemJobInfoConverter(Context context) {
        this.componentName = new ComponentName(context.getApplicationContext(), SystemJobService.class);
    }
}
