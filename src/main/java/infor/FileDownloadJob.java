package infor;

/**
 * A file download whose listener also hears how far it has got.
 */
public final class FileDownloadJob {
    private FileDownloadJob() {
    }

    public interface ProgressListener extends FileCallback {
        /** Percent of the file read so far. */
        void onProgress(int percent);
    }
}
