package infor;

import java.io.File;

/**
 * Deletes the stored thumbnail of a recent or favourite item once no list holds the item any more.
 */
public final class ThumbnailDeleteTask implements Runnable {
    public final String thumbnailCollectionId;
    public final CollectionItem item;

    public ThumbnailDeleteTask(String thumbnailCollectionId, CollectionItem item) {
        this.thumbnailCollectionId = thumbnailCollectionId;
        this.item = item;
    }

    @Override
    public void run() {
        File collectionDir = ScreenshotStore.INSTANCE.getThumbnailCollectionDir(thumbnailCollectionId);
        if (collectionDir == null) {
            return;
        }
        File thumbnail = ScreenshotStore.INSTANCE.getNestedFile(collectionDir,
                item.identifier.connectionUniqueName, item.identifier.getEffectiveName());
        if (thumbnail != null) {
            thumbnail.delete();
        }
    }
}
