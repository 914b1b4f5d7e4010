/*
 * TerminalNode over a JobHandle that reports every exception as not retryable.
 */
package infor;

public final class NonRetryingHandler extends TerminalNode {

    public NonRetryingHandler(JobHandle child) {
        super(child);
    }

    @Override
    public boolean isRetryable(Throwable exception) {
        return false;
    }
}
