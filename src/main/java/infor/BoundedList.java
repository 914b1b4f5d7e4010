package infor;

import java.util.ArrayList;
import org.jsoup.parser.ParseError;

/**
 * A simple bounded ArrayList bounds checking is done by the caller.
 *
 */
public class BoundedList extends ArrayList<ParseError> {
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
