package infor;

import android.app.Application;

import androidx.lifecycle.LiveData;

public final class StateViewModel extends ApplicationViewModel {
    public final boolean enabled;
    public final LiveData<ScanResult> state;
    public final LiveCookie<ScanResult> mutableState;
    public final ActivityLauncher repository;

    public StateViewModel(Application application, boolean enabled) {
        super(application);
        this.enabled = enabled;
        // One LiveCookie backs both fields, so writes through mutableState reach observers of
        // state.
        LiveCookie<ScanResult> liveCookie = new LiveCookie<>();
        this.mutableState = liveCookie;
        this.state = liveCookie;
        this.repository = new SecurityScannerImpl(application);
    }
}
