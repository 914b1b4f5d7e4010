/*
 * Value holder for a named file and its bytes, with content-based equality.
 */
package infor;

import java.util.Arrays;

public final class FileContents extends Report.Files.FileContentsBase {

    public final String filename;
    public final byte[] contents;

    /**
     * The tag argument is ignored. The array is stored as passed, and contents() returns that same
     * array, so callers share it.
     */
    public FileContents(String filename, byte[] contents, FileContentsTag tag) {
        this.filename = filename;
        this.contents = contents;
    }

    @Override
    public byte[] contents() {
        return contents;
    }

    @Override
    public String filename() {
        return filename;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof Report.Files.FileContentsBase) {
            Report.Files.FileContentsBase that = (Report.Files.FileContentsBase) o;
            // Bytes are compared element by element with Arrays.equals. Another FileContents is
            // read through its field directly, and any other subtype through contents().
            return this.filename.equals(that.filename())
                    && Arrays.equals(this.contents, o instanceof FileContents ? ((FileContents) o).contents : that.contents());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Multiply-then-XOR with 1000003 combines the name hash and the array content hash, so
        // equal objects get equal hashes.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= filename.hashCode();
        h$ *= 1000003;
        h$ ^= Arrays.hashCode(contents);
        return h$;
    }

    @Override
    public String toString() {
        return "File{"
                + "filename=" + filename + ", "
                + "contents=" + Arrays.toString(contents)
                + "}";
    }
}
