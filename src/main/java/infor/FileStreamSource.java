/*
 * Function-style source that opens the stored file and returns it wrapped in a BufferedInputStream
 * with an 8192-byte buffer. The caller owns the returned stream and must close it.
 */
package infor;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;

public final class FileStreamSource extends FunctionBase implements Action4 {
    public final File file;

    @Override
    public Object invoke() {
        try {
            File file = this.file;
            FileInputStream stream = new FileInputStream(file);
            return (Object) stream instanceof BufferedInputStream ? (BufferedInputStream) (Object) stream
                    : new BufferedInputStream(stream, 8192);
        } catch (Throwable thrown) {
            // Any failure, e.g. FileNotFoundException for a missing file, is rethrown unchanged
            // and unwrapped, even though invoke declares no checked exceptions.
            throw sneakyThrow(thrown);
        }
    }

    public FileStreamSource(File file) {
        super(0);
        this.file = file;
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
