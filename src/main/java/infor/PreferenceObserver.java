/*
 * One shared observer saves each changed preference model. The model's JSON goes into the map
 * chosen by its type, the collection is marked changed, and then it is saved, all while holding
 * the collection's lock.
 */
package infor;

import java.util.Observable;
import java.util.Observer;

import org.json.JSONException;

/**
 * Writes a changed preference object (per-repository ObservableSession, per-application
 * AppPreferences) back into the application collection under its key, and saves the collection.
 */
public final class PreferenceObserver implements Observer {
    public static final PreferenceObserver INSTANCE = new PreferenceObserver();

    @Override
    public void update(Observable observable, Object notification) {
        // The observable must be a JsonModel; anything else throws ClassCastException.
        JsonModel model = (JsonModel) observable;
        ApplicationCollection collection = ApplicationCollection.INSTANCE;
        // Locking the shared collection keeps the put, the flag and the save as one step for
        // threads that lock the same instance.
        synchronized (collection) {
            try {
                // Type 2 keeps the JSON object itself. Every other type keeps its text.
                if (model.getType() == 2) {
                    ApplicationCollection.repositoryPreferences.put(model.getTitle(), model.toJson());
                } else {
                    ApplicationCollection.applicationPreferences.put(model.getTitle(), model.toJson().toString());
                }
                ApplicationCollection.hasChanges = true;
            } catch (JSONException e) {
                // Returning here also skips the save, so a failed conversion writes nothing.
                return;
            }
            collection.saveIfChanged();
        }
    }
}
