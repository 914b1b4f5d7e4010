package infor;

import android.net.Uri;

/**
 * A view that asked its activity to pick a file (a web page's file input): told the picked file, or null.
 */
public interface ScreenActivity {
    void handleUri(Uri uri);
}
