package infor;

import java.io.File;
import java.nio.charset.Charset;
import java.util.Comparator;

/**
 * Orders files by the leading part of their names.
 */
public final class FileNamePrefixComparator implements Comparator {

    /**
     * The singleton instance of {@code FileNamePrefixComparator}.
     */
    public static final FileNamePrefixComparator INSTANCE = new FileNamePrefixComparator();

    @Override
    public int compare(final Object firstObject, final Object secondObject) {
        final File first = (File) firstObject;
        final File second = (File) secondObject;
        final Charset charset = FileNamePrefix.CHARSET;
        // Compares only the first PREFIX_LENGTH characters, so names sharing that prefix are
        // equal. A shorter name throws StringIndexOutOfBoundsException.
        return first.getName().substring(0, FileNamePrefix.PREFIX_LENGTH)
                .compareTo(second.getName().substring(0, FileNamePrefix.PREFIX_LENGTH));
    }
}
