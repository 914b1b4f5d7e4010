package infor;

import android.view.View;

/** Debug button: downloads a file of a type no app opens, to try the "no app" path. */
public final class NonsenseDownloadListener implements View.OnClickListener {
    public static final NonsenseDownloadListener INSTANCE = new NonsenseDownloadListener();

    @Override
    public void onClick(View v) {
        DownloadTracker.startDownload("debug/nonsense.nonsense", false, null, null);
    }
}
