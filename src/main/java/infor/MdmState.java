package infor;

import androidx.lifecycle.LiveData;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Mirrors ServerSettingsFlags. The two LiveData values are snapshots taken at construction,
 * enabled from isActive and visible from isEnabled. The getters read the store on every call.
 */
public final class MdmState {
    public int pendingFlags;

    public interface Listener {
        void onFlagAdded(int pendingFlags);
    }

    public final List<Listener> listeners;

    public final ValueLiveData<Boolean> enabledLive;
    public final ValueLiveData<Boolean> visibleLive;
    public final LiveData<Boolean> enabledData;
    public final LiveData<Boolean> visibleData;

    public Gson gson;
    public boolean enabled;
    public final ServerSettingsFlags store;


    public MdmState(boolean enabled, ServerSettingsFlags store) {
        this.enabled = enabled;
        this.store = store;
        this.listeners = new ArrayList<>();

        enabledLive = new ValueLiveData<>(store.isActive());
        visibleLive = new ValueLiveData<>(store.isEnabled());
        enabledData = enabledLive;
        visibleData = visibleLive;
    }


    public final boolean isVisible() {
        return store.isVisible();
    }

    public final Integer getVersion() {
        return store.getVersion();
    }

    public final boolean  isEnabled() {
        return store.isEnabled();
    }

    /**
     * Flags only accumulate by OR here, and listeners are not notified.
     */
    public final void addFlag(int flag) {
        pendingFlags |= flag;
    }
}
