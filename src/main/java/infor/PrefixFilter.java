/*
 * Filters directory listings to names that start with the stored prefix; the directory argument is
 * not consulted.
 */
package infor;

import java.io.File;
import java.io.FilenameFilter;
import java.nio.charset.Charset;

public final class PrefixFilter implements FilenameFilter {
    public final String prefix;

    public PrefixFilter(String prefix) {
        this.prefix = prefix;
    }

    @Override
    public boolean accept(File file, String name) {
        String substring = this.prefix;
        return name.startsWith(substring);
    }
}
