package infor;

import java.util.concurrent.Callable;

/** Writes one message into the crash reporter's log, on the controller's worker. */
public final class LogMessageTask implements Callable<Void> {
    public final ReportController controller;
    public final long timestamp;
    public final String message;

    public LogMessageTask(ReportController controller, long timestamp, String message) {
        this.controller = controller;
        this.timestamp = timestamp;
        this.message = message;
    }

    @Override
    public Void call() {
        this.controller.writeToLog(this.timestamp, this.message);
        return null;
    }
}
