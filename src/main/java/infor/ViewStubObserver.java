/*
 * Observes a Boolean LiveData, and on the first TRUE inflates the view stub held in the worker's
 * secondary holder, hands any binding the lifecycle owner, then unregisters so this runs once.
 */
package infor;

import android.view.ViewStub;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

public final class ViewStubObserver implements ResultCallback2 {

  public final TaggedWorker worker;

  public final androidx.lifecycle.LifecycleOwner lifecycleProvider;

  public final LiveData<Boolean> liveData;

  @Override
  public void accept(Object result) {
    if (kotlin.jvm.internal.Intrinsics.areEqual(result, Boolean.TRUE)) {
      // The worker's secondary must be a ViewStubHolder, or this cast throws.
      ViewStubHolder holder = (ViewStubHolder) this.worker.secondary;
      ViewStub viewStub = holder.viewStub;
      if (viewStub != null) {
        viewStub.inflate();
      }
      ViewDataBinding binding = holder.binding;
      if (binding != null) {
        binding.setLifecycleOwner(this.lifecycleProvider);
      }
      // Non-TRUE values, null included, are ignored and leave the observer registered.
      this.liveData.removeObserver(this);
    }
  }

  public ViewStubObserver(TaggedWorker worker, androidx.lifecycle.LifecycleOwner lifecycleProvider, LiveData<Boolean> liveData) {
    super();
    this.worker = worker;
    this.lifecycleProvider = lifecycleProvider;
    this.liveData = liveData;
  }
}
