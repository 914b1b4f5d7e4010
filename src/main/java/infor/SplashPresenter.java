package infor;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.branerix.android.commonui.splashscreen.SplashState;

import kotlinx.coroutines.Job;

/**
 * The splash screen's view model: runs the screen's load action once (loadState, result) while the
 * branding animation plays (uiState), and reports FINISHED on eventData when both are done.
 */
public class SplashPresenter<Result> extends AndroidViewModel {
    /** The load action: null before it starts, READY, RUNNING, FINISHED. */
    public final MutableLiveData<SplashState> loadState = new MutableLiveData<>();
    public final MutableLiveData<SplashState> state = loadState;
    public final LiveData<SplashState> otherStateLiveData = loadState;

    /** The branding animation: READY until scheduleFinish's delay has passed, then FINISHED. */
    public final MutableLiveData<SplashState> uiState = new MutableLiveData<>(SplashState.READY);
    public final LiveData<SplashState> stateLiveData = uiState;

    /** What the load action returned. */
    public final MutableLiveData<Result> pendingResult = new MutableLiveData<>();
    public final LiveData<Result> resultData = pendingResult;

    /** FINISHED once both the load action and the animation have finished. */
    public final MediatorLiveData<SplashState> eventData = new MediatorLiveData<>();

    public Job loadJob;

    public final Handler handler = new Handler(Looper.getMainLooper());

    public SplashPresenter(Application application) {
        super(application);
        eventData.addSource(loadState, new SplashScreenObserver(this, 0));
        eventData.addSource(uiState, new SplashScreenObserver(this, 1));
    }

    public final void onStateChanged(SplashState load, SplashState ui) {
        if (load == SplashState.FINISHED && ui == SplashState.FINISHED && eventData.getValue() != SplashState.FINISHED) {
            eventData.setValue(SplashState.FINISHED);
        }
    }

    /** Marks the animation finished after delayMillis. */
    public final void scheduleFinish(long delayMillis) {
        handler.postDelayed(() -> uiState.setValue(SplashState.FINISHED), delayMillis);
    }

    @Override
    public void onCleared() {
        handler.removeCallbacksAndMessages(null);
    }
}
