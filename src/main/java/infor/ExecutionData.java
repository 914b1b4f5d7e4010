/*
 * Immutable value holder for one execution record of a crash report: threads, exception, signal
 * and binary images, exposed through the Execution getters. equals accepts any Execution and
 * compares the four parts through its getters. hashCode mixes the same four parts, so two
 * instances built from equal parts compare and hash alike.
 */
package infor;

import infor.CrashReport.Session.Event.Application.Execution;

public final class ExecutionData extends Execution {
    public final ReadOnlyList<Execution.BinaryImage> binaries;
    public final Execution.Exception exception;
    public final Execution.Signal signal;
    public final ReadOnlyList<Execution.Thread> threads;

    public ExecutionData(ReadOnlyList<Execution.Thread> threads, Execution.Exception exception, Execution.Signal signal, ReadOnlyList<Execution.BinaryImage> binaries) {
        this.threads = threads;
        this.exception = exception;
        this.signal = signal;
        this.binaries = binaries;
    }

    @Override
    public ReadOnlyList<Execution.BinaryImage> getBinaries() {
        return this.binaries;
    }

    @Override
    public Execution.Exception getException() {
        return this.exception;
    }

    @Override
    public Execution.Signal getSignal() {
        return this.signal;
    }

    @Override
    public ReadOnlyList<Execution.Thread> getThreads() {
        return this.threads;
    }

    @Override
    public String toString() {
        StringBuilder start = StringBuilders.start("Execution{threads=");
        start.append(this.threads);
        start.append(", exception=");
        start.append(this.exception);
        start.append(", signal=");
        start.append(this.signal);
        start.append(", binaries=");
        start.append(this.binaries);
        start.append("}");
        return start.toString();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Each part is compared with equals without a null check, so every part is expected to be
        // non-null.
        if (obj instanceof Execution) {
            Execution other = (Execution) obj;
            return this.threads.equals(other.getThreads()) && this.exception.equals(other.getException()) && this.signal.equals(other.getSignal()) && this.binaries.equals(other.getBinaries());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Starts from the threads hash XOR 1000003. Each later part is mixed in by multiplying by
        // 1000003 and XORing its hash, ending with binaries. Int overflow simply wraps.
        return ((((((this.threads.hashCode() ^ 1000003) * 1000003) ^ this.exception.hashCode()) * 1000003) ^ this.signal.hashCode()) * 1000003) ^ this.binaries.hashCode();
    }
}
