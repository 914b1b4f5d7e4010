package infor;

import androidx.annotation.RecentlyNonNull;

import java.io.Closeable;
import java.util.List;

public interface ItemListSource extends Closeable, LifecycleListener {
  Outcome<List<DetectedItem>> fetchItems(@RecentlyNonNull InputFrame context);

  /**
   * Closing on ON_DESTROY lets a lifecycle owner release this source without an explicit call.
   */
  @Override
  @androidx.lifecycle.OnLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_DESTROY)
  void close();
}
