/*
 * Wraps a non-null list of log requests as an ItemList value whose equality and hashing depend
 * only on the list contents.
 */
package infor;

import java.util.List;

public final class BatchedLogRequest extends ItemList {
    public final List<LogRequest> logRequests;

    public BatchedLogRequest(List<LogRequest> logRequests) {
        // A null list is rejected here, so items(), equals and hashCode can use logRequests
        // without null checks.
        if (logRequests != null) {
            this.logRequests = logRequests;
            return;
        }
        throw new NullPointerException("Null logRequests");
    }

    @Override
    public List<LogRequest> items() {
        return this.logRequests;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Any ItemList whose items() equals this list compares equal, whatever its concrete class.
        if (obj instanceof ItemList) {
            return this.logRequests.equals(((ItemList) obj).items());
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.logRequests.hashCode() ^ 1000003;
    }

    @Override
    public String toString() {
        return StringBuilders.create("BatchedLogRequest{logRequests=").append(this.logRequests).append("}").toString();
    }
}
