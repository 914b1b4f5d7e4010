/*
 * List head node that always reports itself present and throws on any attempt to remove it.
 */
package infor;

public class HeadNode extends kotlinx.coroutines.internal.LockFreeLinkedListNode {
    @Override
    public boolean isRemoved() {
        return false;
    }

    @Override
    public final boolean remove() {
        throw new IllegalStateException("head cannot be removed".toString());
    }
}
