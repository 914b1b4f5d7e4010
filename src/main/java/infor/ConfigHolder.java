/*
 * Holds no state; its constructor takes a ReferenceTracker and keeps nothing from it.
 */
package infor;

import androidx.annotation.RecentlyNonNull;

public class ConfigHolder {
  public ConfigHolder(@RecentlyNonNull ReferenceTracker e) {
  }
}
