package infor;

/** The crash reporter of the app's process: when it started and the controller that keeps its log. */
public final class CrashReporter {
    public final long startTime;
    public final ReportController controller;

    public CrashReporter(long startTime, ReportController controller) {
        this.startTime = startTime;
        this.controller = controller;
    }
}
