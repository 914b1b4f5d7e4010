package infor;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;

import com.branerix.android.appcore.model.serversettings.AcIServer;

public final class ServerViewModel extends ViewModel {
    public final MediatorLiveData<Event<AcIServer>> serverUpdates = new MediatorLiveData<>();
    /**
     * serverState is the read-only view and result the name the QR scan result code uses; all three
     * fields refer to the same holder.
     */
    public final LiveData<Event<AcIServer>> serverState = serverUpdates;
    public final MediatorLiveData<Event<AcIServer>> result = serverUpdates;
    public LiveData<AcIServer> serverData;
    public ImageSource source = ImageSource.CAMERA;
    /** The picker adds servers from QR codes; the import screen has its own flow. */
    public SettingsConfig.AddServerFlow addServerFlow = SettingsConfig.AddServerFlow.QR_CODE_FLOW;
}
