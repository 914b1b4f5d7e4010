package infor;

/**
 * The producer side of a task (a TaskCompletionSource copy): task (also named source) completes with
 * setResult or fail; built with a cancellation token (a BlockingCallback whose task succeeds on
 * cancellation), the task is cancelled when the token is.
 */
public class ResultSource<T> {

    public final CompletionSource<T> task = new CompletionSource<>();

    public final CompletionSource<T> source = task;

    public ResultSource() {
    }

    @SuppressWarnings("unchecked")
    public ResultSource(BlockingCallback cancellationToken) {
        ((CompletionSource<Void>) cancellationToken.target).addOnSuccessListener(ignored -> new BlockingCallback(this).onAction());
    }

    public void setResult(T result) {
        task.setResult(result);
    }

    public void fail(Exception e) {
        task.setException(e);
    }

    public void setException(Exception e) {
        task.setException(e);
    }
}
