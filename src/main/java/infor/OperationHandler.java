package infor;

import android.content.Context;

import com.branerix.dashboards.backend_communicator.BackendRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the requests a dialog started so that they can be cancelled together.
 */
public class OperationHandler {
    public final Context context;
    public final List<Cancelable> requests = new ArrayList<>();

    public OperationHandler(Context context) {
        this.context = context;
    }

    /** Sends a request and remembers it; null (nothing to send) is ignored. */
    public void track(BackendRequest request) {
        if (request != null) {
            synchronized (requests) {
                requests.add(request);
            }
            request.start();
        }
    }

    /** Forgets a finished request. */
    public void finished(Cancelable request) {
        synchronized (requests) {
            requests.remove(request);
        }
    }

    /** Cancels and forgets all requests, e.g. when the dialog's view is gone. */
    public void release() {
        List<Cancelable> pending;
        synchronized (requests) {
            pending = new ArrayList<>(requests);
            requests.clear();
        }
        // Cancelled silently: no callback may reach the view that is gone.
        for (Cancelable request : pending) {
            ((BackendRequest) request).cancelInternal(true);
        }
    }
}
