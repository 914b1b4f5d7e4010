package infor;

import java.io.File;
import java.io.FilenameFilter;

/** Accepts the files of one session: those whose name ends with the session id. */
public final class SessionFileFilter implements FilenameFilter {
    public final String sessionId;

    public SessionFileFilter(String sessionId) {
        this.sessionId = sessionId;
    }

    @Override
    public boolean accept(File dir, String name) {
        return name.endsWith(this.sessionId);
    }
}
