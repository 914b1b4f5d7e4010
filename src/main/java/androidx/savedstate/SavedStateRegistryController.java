package androidx.savedstate;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

import androidx.arch.core.internal.SafeIterableMap;
import infor.SavedStateRegistryOwner;

import java.util.Map;

/**
 * Controller for binding {@link Lifecycle} and {@link SavedStateRegistry} together.
 * <p>
 * Typical use-case is in your component (e.g. 'Activity', 'Fragment') that wants to provide
 * functionality of {@link SavedStateRegistry.SavedStateProvider} and that uses
 * {@link Lifecycle} to control when it should save state and when restore.
 **/
public final class SavedStateRegistryController {
    public final SavedStateRegistryOwner owner;
    public final SavedStateRegistry registry;

    public SavedStateRegistryController(SavedStateRegistryOwner owner) {
        this.owner = owner;
        registry = new SavedStateRegistry();
    }

    /**
     * Restores the registry from the given state. Must be called only once, while the lifecycle
     * of the owner is still in its initialized state.
     *
     * @param savedState - Bundle with your saved state obtained in your component's
     *                   'onSaveInstanceState' or null
     */
    public void performRestore(Bundle savedState) {
        Lifecycle fLifecycle = owner.getLifecycle();
        // The cast assumes the owner's lifecycle is a LifecycleRegistry. Restoring is allowed only
        // before that lifecycle has left INITIALIZED.
        if (((LifecycleRegistry) fLifecycle).mState != Lifecycle.State.INITIALIZED) {
            throw new IllegalStateException("Restarter must be created only during "
                    + "owner's initialization stage");
        }

        fLifecycle.addObserver(new Recreator(owner));
        SavedStateRegistry savedStateRegistry = registry;
        if (savedStateRegistry.mRestored) {
            throw new IllegalStateException("SavedStateRegistry was already restored.");
        }
        if (savedState != null) {
            // Only the sub-bundle under this key is kept. A null savedState leaves mRestoredState
            // as it was.
            savedStateRegistry.mRestoredState = savedState.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key");
        }
        fLifecycle.addObserver(new SavedStateRegistry$1(savedStateRegistry));
        // Set last, so a second call throws at the mRestored check above.
        savedStateRegistry.mRestored = true;
    }

    /**
     * Call this method from your component's 'onSaveInstanceState'.
     *
     * @param outBundle - Bundle in which you want to save your component's state.
     */
    public void performSave(Bundle outBundle) {
        SavedStateRegistry savedStateRegistry = registry;
        Bundle components = new Bundle();
        // Restored entries are copied first so that keys with no provider registered this time
        // still survive. A provider with the same key overwrites its restored entry.
        Bundle restoredState = savedStateRegistry.mRestoredState;
        if (restoredState != null) {
            components.putAll(restoredState);
        }
        SafeIterableMap.IteratorWithAdditions iterator = savedStateRegistry.mComponents.iteratorWithAdditions();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            components.putBundle((String) entry.getKey(),
                    ((SavedStateRegistry.SavedStateProvider) entry.getValue()).saveState());
        }
        // This is the same key performRestore reads, so the bundle written here can be passed back
        // on restore.
        outBundle.putBundle("androidx.lifecycle.BundlableSavedStateRegistry.key", components);
    }
}
