package infor;

import java.io.File;
import java.io.InputStream;

import com.branerix.dashboards.security.EncryptionUtils;

/**
 * A stream source for a file resolved through {@link ScreenshotStore}, opened as an encrypted
 * input stream.
 */
public final class FileStreamSupplier implements ScreenshotStore.StreamSource {
    public final String filePath;

    public FileStreamSupplier(String filePath) {
        this.filePath = filePath;
    }

    /**
     * Open a stream to the cached file.
     * The caller is responsible for closing the stream.
     *
     * @return the opened input stream, or {@code null} if the path is {@code null} or no file
     * was found for it.
     */
    @Override
    public final InputStream open() {
        ScreenshotStore provider = ScreenshotStore.INSTANCE;
        // The path is looked up through the widget subdirectory of the shared ScreenshotStore
        // instance. A null path skips the lookup entirely.
        final File file = filePath == null ? null : provider.getWidgetDir(filePath);
        // The file is opened through EncryptionUtils.openEncryptedInput, not as a plain file
        // stream.
        return file == null ? null : EncryptionUtils.openEncryptedInput(file);
    }
}
