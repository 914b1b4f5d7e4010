/*
 * The input must be a non-null String MIME type, and the output is a Uri or null.
 */
package infor;

import android.content.Context;
import android.content.Intent;

/**
 * Builds an {@link Intent#ACTION_GET_CONTENT} intent for the given MIME type and returns the
 * URI of the picked content.
 */
public final class GetContentContract extends androidx.activity.result.contract.ActivityResultContract {

    @Override
    public Intent createIntent(Context context, Object input) {
        // A non-String input fails here with ClassCastException, and a null context or type then
        // fails the Kotlin null checks.
        String type = (String) input;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(type, "input");
        Intent intent = (new Intent("android.intent.action.GET_CONTENT")).setType(type);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(intent, "Intent(Intent.ACTION_GET_CONTENT).setType(input)");
        return intent;
    }

    @Override
    public Object parseResult(int resultCode, Intent intent) {
        android.net.Uri uri = null;
        // -1 is Activity.RESULT_OK; a cancelled result or a missing intent leaves the URI null.
        if (resultCode == -1) {
            if (intent != null) {
                uri = intent.getData();
            }
        }
        return uri;
    }
}
