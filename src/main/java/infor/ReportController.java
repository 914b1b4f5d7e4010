package infor;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the crash reporter's log: each line is written on the controller's serial worker, with its
 * time in milliseconds since the reporter started.
 */
public final class ReportController {
    public final SerialTaskRunner worker;
    public final List<String> logLines = new ArrayList<>();

    public ReportController(SerialTaskRunner worker) {
        this.worker = worker;
    }

    public void writeToLog(long timestamp, String message) {
        synchronized (this.logLines) {
            this.logLines.add(timestamp + " " + message);
        }
    }
}
