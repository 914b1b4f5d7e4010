package infor;

import androidx.lifecycle.LiveData;

import com.branerix.android.appcore.model.serversettings.AcIServer;

public final class ServerViewModel extends ViewModelBase2 {
    public final LiveDataHolder<Event<AcIServer>> serverUpdates = new LiveDataHolder<>();
    /**
     * Read-only view of serverUpdates; both fields refer to the same holder.
     */
    public final LiveData<Event<AcIServer>> serverState = serverUpdates;
    public LiveData<AcIServer> serverLiveData;
    public ImageSource captureMode = ImageSource.CAMERA;
}
