package infor;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

/**
 * Hands every value of a source on to the mediator that observes it.
 */
public final class SourceForwarder implements Observer<Object> {
    public final MediatorLiveData<Object> target;

    public SourceForwarder(MediatorLiveData<Object> target) {
        this.target = target;
    }

    @Override
    public void onChanged(Object value) {
        target.setValue(value);
    }
}
