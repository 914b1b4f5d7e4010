/*
 * On a true value from the observed LiveData, inflates the loading-mask and hide-button stubs from
 * the given LoadingMaskStubs. It then gives each inflated binding the lifecycle owner so the
 * binding's own observers run. The message-mask stub is left alone, and false or null values do
 * nothing.
 */
package infor;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

/**
 * Inflates the standard loading mask and its hide button the first time the loading overlay is shown.
 */
public final class LoadingStubObserver implements Observer<Boolean> {
    public final LoadingMaskStubs stubs;
    public final LifecycleOwner owner;
    public final LiveData<Boolean> data;

    public LoadingStubObserver(LoadingMaskStubs stubs, LifecycleOwner owner, LiveData<Boolean> data) {
        this.stubs = stubs;
        this.owner = owner;
        this.data = data;
    }

    @Override
    public void onChanged(Boolean show) {
        if (Boolean.TRUE.equals(show)) {
            inflate(stubs.getLoadingMaskStub());
            inflate(stubs.getHideButtonStub());
        }
    }

    public void inflate(ViewStubHolder stub) {
        // A stub that reports itself inflated, or has no viewStub, is skipped. Repeated true
        // values therefore inflate each stub at most once through this method.
        if (!stub.isInflated() && stub.viewStub != null) {
            stub.viewStub.inflate();
            if (stub.binding != null) {
                stub.binding.setLifecycleOwner(owner);
            }
        }
    }
}
