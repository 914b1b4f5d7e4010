package infor;

import androidx.lifecycle.MediatorLiveData;

/**
 * Passes a value on to the output holder the first time, and after that only when it differs
 * from the holder's current value.
 */
public class DistinctObserver implements ResultCallback2<Object> {

    public final MediatorLiveData<Object> mOutputLiveData;
    public boolean mFirstTime;

    public DistinctObserver(MediatorLiveData<Object> outputLiveData) {
        mOutputLiveData = outputLiveData;
        mFirstTime = true;
    }

    @Override
    public void accept(Object currentValue) {
        final Object previousValue = mOutputLiveData.getValue();
        // A null on the first call is still passed on.
        if (mFirstTime
                || (previousValue == null && currentValue != null))
        {
            //first time OR previous is null, current is not null
            mFirstTime = false;
            mOutputLiveData.setValue(currentValue);
        } else if (previousValue != null && !previousValue.equals(currentValue)) {
            mOutputLiveData.setValue(currentValue);
        } //else discard
    }

}
