/*
 * Runnable whose work depends on kind. Kind 0 empties the temp directory and the widget_cache_temp
 * folder under the screenshot cache directory. Any other kind sets this thread's priority to 10
 * and calls the widget transition update with false. The two shared constants cover both branches.
 */
package infor;

import java.io.File;

public final class CacheCleanupTask implements Runnable {
    public static final CacheCleanupTask CACHE_CLEANUP = new CacheCleanupTask(0);
    public static final CacheCleanupTask BACKGROUND_SETUP = new CacheCleanupTask(1);
    public final int kind;

    public CacheCleanupTask(int type) {
        this.kind = type;
    }

    @Override
    public final void run() {
        switch(kind) {
            case 0:
                AppUtils.deleteContents(AppUtils.getTempDirectory());
                ScreenshotStore instance = ScreenshotStore.INSTANCE;
                AppUtils.deleteContents(new File(ScreenshotStore.getCacheDir(), "widget_cache_temp"));
                break;
            default:
                android.os.Process.setThreadPriority(10);
                WidgetTransition.getInstance().update(false);
        }
    }
}
