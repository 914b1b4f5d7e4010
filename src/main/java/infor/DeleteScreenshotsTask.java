/*
 * Finds the collection's folder through ScreenshotStore and removes it with the recursive delete,
 * which empties every directory before deleting it.
 */
package infor;

import java.io.File;

/**
 * Deletes the thumbnails stored for one thumbnail collection (a removed server's application).
 */
public final class DeleteScreenshotsTask implements Runnable {
    public final String thumbnailCollectionId;

    public DeleteScreenshotsTask(String thumbnailCollectionId) {
        this.thumbnailCollectionId = thumbnailCollectionId;
    }

    @Override
    public void run() {
        delete(ScreenshotStore.INSTANCE.getThumbnailCollectionDir(thumbnailCollectionId));
    }

    public static void delete(File file) {
        // listFiles returns null for a plain file, so the recursion stops there and only the file
        // itself is deleted.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
