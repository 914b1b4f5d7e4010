/*
 * Contract for a closable, lifecycle-aware source that detects barcodes in an InputImage and
 * returns them asynchronously as a Task. close is annotated to run when the observed lifecycle
 * reaches ON_DESTROY.
 */
package infor;

import androidx.lifecycle.LifecycleObserver;
import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;

import androidx.annotation.RecentlyNonNull;

import java.io.Closeable;
import java.util.List;

public interface ItemListSource extends Closeable, LifecycleObserver {
  Task<List<Barcode>> fetchItems(@RecentlyNonNull InputImage context);

  @Override
  @androidx.lifecycle.OnLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_DESTROY)
  void close();
}
