package infor;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

/**
 * The splash activity's own state: what the app's initialisation returned (initStatus), and the
 * signal that the splash has finished, after which the security check and the routing run.
 */
public final class SplashViewModel extends AndroidViewModel {
    public final MutableLiveData<MigrationResultHolder> appInitResult = new MutableLiveData<>();
    public final LiveData<MigrationResultHolder> initStatus = appInitResult;

    public final MutableLiveData<Boolean> resetSignal = new MutableLiveData<>();
    public final LiveData<Boolean> securityStatus = resetSignal;

    public SplashViewModel(Application application) {
        super(application);
    }
}
