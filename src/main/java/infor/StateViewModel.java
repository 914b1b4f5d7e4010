package infor;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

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

    /**
     * The splash's device security check. enabled: Mobile Device Management asks for the device
     * check, which runs SafetyNet's scan (SecurityScan); otherwise the scanner only reports its
     * current state through the listener.
     */
    public final void scanSecurity() {
        if (enabled) {
            BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE,
                    CoroutineStart.DEFAULT, (scope, continuation) -> new SecurityScan(this).invoke(continuation));
        } else {
            repository.setListener(result -> {
                mutableState.setValue(result);
                return kotlin.Unit.INSTANCE;
            });
        }
    }
}
