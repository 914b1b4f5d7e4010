package infor;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The crash reporter's directories of session files: sessions, native crashes and priority reports. */
public final class SessionFileStore {
    public final File sessionsDir;
    public final File nativeDir;
    public final File priorityDir;

    public SessionFileStore(File sessionsDir, File nativeDir, File priorityDir) {
        this.sessionsDir = sessionsDir;
        this.nativeDir = nativeDir;
        this.priorityDir = priorityDir;
    }

    /** The files of dir that the filter accepts; none when dir can't be listed. */
    public static List<File> listFiles(File dir, FilenameFilter filter) {
        File[] files = dir.listFiles(filter);
        return files == null ? Collections.emptyList() : Arrays.asList(files);
    }

    /** All files of the lists, in order. */
    public static List<File> combine(List<File>[] lists) {
        List<File> all = new ArrayList<>();
        for (List<File> list : lists) {
            all.addAll(list);
        }
        return all;
    }
}
