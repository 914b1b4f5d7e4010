package infor;

public final class RemovedWrapper {
  public final ListNode item;

  public RemovedWrapper(ListNode node) {
    this.item = node;
  }

  /**
   * Prints as Removed[node], using the node's own toString.
   */
  @Override
  public String toString() {
    return "Removed[" + item + "]";
  }
}
