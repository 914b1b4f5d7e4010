/*
 * Looks up a provider for the requested view model class, first by exact key and then by the first
 * key that is a subclass of it. It returns whatever that provider's get() gives.
 */
package infor;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.util.Map;

import javax.inject.Provider;

/**
 * Creates the view models an activity component provides (class -> provider map).
 */
public final class ViewModelFactory2 implements ViewModelProvider.Factory {
    public final Map<Class<? extends ViewModel>, Provider<ViewModel>> providers;

    public ViewModelFactory2(Map<Class<? extends ViewModel>, Provider<ViewModel>> providers) {
        this.providers = providers;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Provider<ViewModel> provider = providers.get(modelClass);
        if (provider == null) {
            // When several keys match, the map's iteration order decides which provider wins.
            for (Map.Entry<Class<? extends ViewModel>, Provider<ViewModel>> entry : providers.entrySet()) {
                if (modelClass.isAssignableFrom(entry.getKey())) {
                    provider = entry.getValue();
                    break;
                }
            }
        }
        if (provider == null) {
            throw new IllegalArgumentException("Unknown model class " + modelClass);
        }
        // The cast is unchecked, so a provider registered under a class must yield an instance of
        // that class.
        return (T) provider.get();
    }
}
