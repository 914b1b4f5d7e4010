package infor;

/** The crash report settings handed to the crash callback with each uncaught exception. */
public interface ReportSettings {
}
