/*
 * Wraps a lock-free list node and prints it as Removed[...], using the node's own toString.
 */
package infor;

public final class RemovedWrapper {
  public final kotlinx.coroutines.internal.LockFreeLinkedListNode item;

  public RemovedWrapper(kotlinx.coroutines.internal.LockFreeLinkedListNode node) {
    this.item = node;
  }

  @Override
  public String toString() {
    return "Removed[" + item + "]";
  }
}
