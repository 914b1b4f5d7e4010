package infor;

public class HeadNode extends ListNode {
    @Override
    public boolean isRemovable() {
        return false;
    }

    @Override
    public final boolean remove() {
        throw new IllegalStateException("head cannot be removed".toString());
    }
}
