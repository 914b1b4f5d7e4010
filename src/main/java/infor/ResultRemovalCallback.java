/*
 * Listener that drops one BasePendingResult from its PendingResultRegistry when a Status is
 * delivered. The status itself is not inspected, so every delivered status removes the entry.
 */
package infor;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

/**
 * Removes {@link #pendingResult} from {@link #owner}'s {@link PendingResultRegistry#pendingResults} when its
 * status arrives.
 */
public final class ResultRemovalCallback implements ResultNotifier.Listener {

    public final PendingResultRegistry owner;
    public final BasePendingResult pendingResult;


    @Override
    public final void onResultReceived(Status status) {
        this.owner.pendingResults.remove(this.pendingResult);
    }

    public ResultRemovalCallback(PendingResultRegistry pendingResultRegistry, BasePendingResult pendingResult) {
        this.owner = pendingResultRegistry;
        this.pendingResult = pendingResult;
    }
}
