package infor;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

/**
 * Recomputes a loading mask's state when one of its sources changes (0 the loading overlay, 1 the notice,
 * 2 the mask flag): the mask container is gone when nothing is shown on it or the mask is turned off.
 */
public final class MaskStateObserver implements Observer<Object> {
    public final MediatorLiveData<Boolean> mediator;
    public final LoadingMaskViewModel model;
    public final int source;

    public MaskStateObserver(MediatorLiveData<Boolean> mediator, LoadingMaskViewModel model, int source) {
        this.mediator = mediator;
        this.model = model;
        this.source = source;
    }

    @Override
    public void onChanged(Object value) {
        boolean showing = Boolean.TRUE.equals(model.show.getValue());
        boolean maskVisible = Boolean.TRUE.equals(model.maskVisible.getValue());
        mediator.setValue(model.combineState(showing, model.notice.getValue(), !maskVisible));
    }
}
