package infor;

import java.io.File;
import java.util.Set;

/**
 * Forgets the thumbnails of content items that left the recents and favorites: their cached
 * bitmaps and their files in the thumbnail collection.
 */
public final class ThumbnailRemovalTask implements Runnable {
    public final Set<CollectionItem> items;
    public final String thumbnailCollectionId;

    public ThumbnailRemovalTask(Set<CollectionItem> items, String thumbnailCollectionId) {
        this.items = items;
        this.thumbnailCollectionId = thumbnailCollectionId;
    }

    @Override
    public void run() {
        File collectionDir = ScreenshotStore.INSTANCE.getThumbnailCollectionDir(thumbnailCollectionId);
        for (CollectionItem item : items) {
            BitmapCache.getInstance().removeBitmap(item);
            if (collectionDir != null) {
                File file = ScreenshotStore.INSTANCE.getNestedFile(collectionDir, item.identifier.connectionUniqueName,
                        item.identifier.getEffectiveName());
                if (file != null) {
                    file.delete();
                }
            }
        }
    }
}
