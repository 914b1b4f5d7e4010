package infor;

import java.util.Observable;
import java.util.Observer;

import org.json.JSONException;

/**
 * Writes a changed connection list back into the settings store under its name; SettingsStore.save
 * then persists it.
 */
public final class ConnectionListObserver implements Observer {
    public static final ConnectionListObserver INSTANCE = new ConnectionListObserver();

    @Override
    public void update(Observable observable, Object arg) {
        ConnectionList list = (ConnectionList) observable;
        synchronized (SettingsStore.class) {
            try {
                SettingsStore.sSettings.put(list.name, list.toJson());
                SettingsStore.sDirty = true;
            } catch (JSONException ignored) {
                // a null name is the only way to get here; such a list is not stored
            }
        }
    }
}
