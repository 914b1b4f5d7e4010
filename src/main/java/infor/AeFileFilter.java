package infor;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Accepts files whose names start with ".ae".
 */
public final class AeFileFilter implements FilenameFilter {

    /**
     * The singleton instance of {@code AeFileFilter}.
     */
    public static final AeFileFilter INSTANCE = new AeFileFilter();

    @Override
    public boolean accept(final File dir, final String name) {
        // Case sensitive prefix match; a name starting with ".AE" is rejected.
        return name.startsWith(".ae");
    }

}
