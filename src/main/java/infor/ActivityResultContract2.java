package infor;

import android.content.Context;
import android.content.Intent;

public class ActivityResultContract2 extends androidx.activity.result.contract.ActivityResultContract {
    /** The input is the MIME type of the content to pick. */
    @Override
    public Intent createIntent(Context context, Object input) {
        return createIntent(context, (String) input);
    }

    /** Picks content of the given MIME type (androidx's GetContent contract). */
    public Intent createIntent(Context context, String input) {
        return new Intent(Intent.ACTION_GET_CONTENT).setType(input);
    }

    @Override
    public androidx.activity.result.contract.ActivityResultContract.SynchronousResult getSynchronousResult(Context context, Object obj) {
        String input = (String) obj;
        return null;
    }

    @Override
    public Object parseResult(int i, Intent intent) {
        // Yields the data Uri only for result code -1 with an intent present.
        return (intent == null || i != -1) ? null : intent.getData();
    }
}
