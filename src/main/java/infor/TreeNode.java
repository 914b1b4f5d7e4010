package infor;

/**
 * Completion listener that also exposes a parent coroutine Job and a hook for errors.
 */
public interface TreeNode extends CompletionListener {
    public kotlinx.coroutines.Job getParent();

    public boolean handleError(Throwable cause);
}
