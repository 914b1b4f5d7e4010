/*
 * Keeps one lazily created, process-wide ConfigManager whose config field holds a ParcelableState.
 * getInstance creates it on the first call while holding the class lock, and returns that same
 * object on every later call.
 */
package infor;

import androidx.annotation.RecentlyNonNull;

public final class ConfigManager {
    public static ConfigManager instance;
    public static final ParcelableState DEFAULT_CONFIG = new ParcelableState(0, false, false, 0, 0);
    public ParcelableState config;

    @RecentlyNonNull
    public static synchronized ConfigManager getInstance() {
        ConfigManager configManager;
        synchronized (ConfigManager.class) {
            if (instance == null) {
                instance = new ConfigManager();
            }
            configManager = instance;
        }
        return configManager;
    }
}
