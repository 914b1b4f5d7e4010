package infor;

import java.util.ArrayList;

/**
 * A simple bounded ArrayList bounds checking is done by the caller.
 *
 */
public class BoundedList extends ArrayList<ListEntry> {
  public final int capacity;

  public BoundedList(int reservedSize, int maxSize) {
    super(reservedSize);
    this.capacity = maxSize;
  }

  /**
   * Only this method reads capacity. add is inherited unchanged and never refuses an entry.
   */
  public boolean hasRoom() {
    return this.size() < capacity;
  }
}
