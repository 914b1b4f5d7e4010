/*
 * Watches the notice text of a loading mask. The first non-null notice inflates the message mask
 * stub and gives its binding the lifecycle owner, so the binding's observers follow that
 * lifecycle.
 */
package infor;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

/**
 * Inflates the message mask of a loading mask the first time a notice is shown.
 */
public final class NoticeStubObserver implements Observer<CharSequence> {
    public final LoadingMaskStubs stubs;
    public final LifecycleOwner owner;
    public final LiveData<CharSequence> data;

    public NoticeStubObserver(LoadingMaskStubs stubs, LifecycleOwner owner, LiveData<CharSequence> data) {
        this.stubs = stubs;
        this.owner = owner;
        this.data = data;
    }

    @Override
    public void onChanged(CharSequence notice) {
        ViewStubHolder stub = stubs.getMessageMaskStub();
        // A null notice never inflates the stub. Once inflated, later notices do nothing here.
        if (notice != null && !stub.isInflated() && stub.viewStub != null) {
            stub.viewStub.inflate();
            if (stub.binding != null) {
                stub.binding.setLifecycleOwner(owner);
            }
        }
    }
}
