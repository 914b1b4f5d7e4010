package infor;

/** Deletes the stored files of a session once its report went out (DispatchTask2 kind 19). */
public final class ReportCleanup {
    public final SessionFileStore fileStore;

    public ReportCleanup(SessionFileStore fileStore) {
        this.fileStore = fileStore;
    }
}
