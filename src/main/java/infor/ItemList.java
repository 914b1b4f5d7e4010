/*
 * AutoValue value type holding a single list of LogRequest items.
 */
package infor;

import com.google.auto.value.AutoValue;

import java.util.List;

@AutoValue public abstract class ItemList {

  public abstract List<LogRequest> items();
}
