package infor;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * The managed (MDM) configuration as last applied: its settings ({@link #store}) and the
 * changes made by the last processing run as flags (1 demo server setting, 2 custom servers
 * setting, 4 server list, 8 current server deleted, 0 forced PIN reset), which listeners hear of.
 */
public final class MdmState {
    public int pendingFlags;

    public interface Listener {
        void onFlagAdded(int pendingFlags);
    }

    /** A flag that is set once (e.g. "the managed servers were saved"). */
    public static final class Flag {
        private volatile boolean set;

        public boolean isSet() {
            return set;
        }

        public void set() {
            set = true;
        }
    }

    public final List<Listener> listeners;

    public final MutableLiveData<Boolean> enabledLive;
    public final MutableLiveData<Boolean> visibleLive;
    /** Whether a managed configuration is applied. */
    public final LiveData<Boolean> enabledData;
    /** Whether the user may add servers of their own (a managed configuration may forbid it). */
    public final LiveData<Boolean> visibleData;

    public final Flag mSetServersCalled = new Flag();

    public Gson gson;
    public boolean enabled;
    public final ServerSettingsFlags store;

    public MdmState(boolean enabled, ServerSettingsFlags store) {
        this.enabled = enabled;
        this.store = store;
        this.listeners = new ArrayList<>();

        enabledLive = new MutableLiveData<>(store.isConfigured());
        visibleLive = new MutableLiveData<>(store.isAllowCustomServers());
        enabledData = enabledLive;
        visibleData = visibleLive;
    }

    /** The managed configuration forces a PIN. */
    public final boolean isVisible() {
        return store.isForcePasscode();
    }

    /** The managed configuration forces a PIN ('Force Passcode'). */
    public final boolean isPinForced() {
        return store.isForcePasscode();
    }

    /** The minimum PIN length the managed configuration asks for, or null. */
    public final Integer getVersion() {
        return store.getMinimumPinLength();
    }

    /** The diagnostics choice is the user's: the managed configuration doesn't force analytics. */
    public final boolean isEnabled() {
        return !store.isForceAnalytics();
    }

    public final boolean getAllowCustomServers() {
        return store.isAllowCustomServers();
    }

    /** Whether the user may add servers of their own. */
    public final boolean allowsNewServers() {
        return store.isAllowCustomServers();
    }

    /** A managed configuration was applied (or none is any more). */
    public final void setConfigured(boolean configured) {
        store.setConfigured(configured);
        enabledLive.postValue(configured);
        visibleLive.postValue(store.isAllowCustomServers());
    }

    /**
     * Flags only accumulate by OR here, and listeners are not notified.
     */
    public final void addFlag(int flag) {
        pendingFlags |= flag;
    }

    /** Adds the flag and tells the listeners. */
    public final void notifyChange(int flag) {
        addFlag(flag);
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.onFlagAdded(pendingFlags);
        }
    }
}
