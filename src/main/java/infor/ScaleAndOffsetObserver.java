package infor;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

/** Passes each scale-and-offset state of a frame image on to the screen's live data. */
public final class ScaleAndOffsetObserver implements Observer<ImageState> {
    public final MediatorLiveData<ImageState> target;
    public final int kind;

    public ScaleAndOffsetObserver(MediatorLiveData<ImageState> target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onChanged(ImageState state) {
        target.setValue(state);
    }
}
