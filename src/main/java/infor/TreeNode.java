package infor;

public interface TreeNode extends CompletionListener {
    public JobHandle getParent();

    public boolean handleError(Throwable cause);
}
