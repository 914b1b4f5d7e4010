/*
 * Holds an intent, the activity meant to start it, and a request code, all fixed at construction
 * and exposed as public final fields.
 */
package infor;

import android.app.Activity;
import android.content.Intent;

public final class ActivityIntentRequest extends StartActivityOnClickListener {
    public final Intent intent;
    public final Activity activity;
    public final int requestCode;

    public ActivityIntentRequest(Intent intent, Activity activity, int requestCode) {
        this.intent = intent;
        this.activity = activity;
        this.requestCode = requestCode;
    }
}
