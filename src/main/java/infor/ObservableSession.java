/*
 * Observable model of one session's password-saving choices, persisted to JSON under the keys
 * saveLastPassword and askedToEnableSavingLastPassword. Each setter marks the model changed and
 * notifies observers with the key of the field that changed. A mandatory session built without
 * JSON starts with saving on, and applySaveLastPassword refuses to turn saving off.
 */
package infor;

import org.json.JSONException;
import org.json.JSONObject;

public class ObservableSession extends JsonModel {

    public final String passwordKey;

    /**
     * Whether the user has requested us to save the password for this session.
     */
    public boolean saveLastPassword;

    public boolean askedToEnable;

    public void setAskedToEnable(boolean askedToEnable) {
        this.askedToEnable = askedToEnable;
        setChanged();
        notifyObservers("askedToEnableSavingLastPassword");
    }

    public boolean reviewed;

    public final boolean mandatory;

    public ObservableSession(String passwordKey, boolean mandatory) {
        this.passwordKey = passwordKey;
        this.mandatory = mandatory;
        if(mandatory) {
            saveLastPassword = true;
        }
    }

    /**
     * A missing or non-boolean key ends the reads at that point. Fields read before it keep their
     * values, the rest stay false, and mandatory does not force saving on here.
     */
    public ObservableSession(String passwordKey, boolean mandatory, JSONObject persisted) {
        this.passwordKey = passwordKey;
        this.mandatory = mandatory;
        try {
            saveLastPassword = persisted.getBoolean("saveLastPassword");
            askedToEnable = persisted.getBoolean("askedToEnableSavingLastPassword");
        } catch (JSONException e) {
        }
    }

    @Override
    public String getTitle() {
        return passwordKey;
    }

    @Override
    public int getType() {
        return 2;
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("saveLastPassword", saveLastPassword);
            json.put("askedToEnableSavingLastPassword", askedToEnable);
        } catch (JSONException e) {
        }
        return json;
    }

    public boolean setSaveLastPassword(boolean save) {
        return applySaveLastPassword(save, true);
    }

    /**
     * Returns false and changes nothing when a mandatory session is asked to stop saving. When
     * isChanging is true, the server list is also saved through SessionManager. When it is false,
     * the model only updates and notifies.
     */
    public boolean applySaveLastPassword(boolean save, boolean isChanging) {
        if (mandatory && !save) {
            return false;
        } else {
            saveLastPassword = save;
            setChanged();
            notifyObservers("saveLastPassword");
            if (isChanging) {
                SessionData state = SessionManager.getInstance().dashboardState;
                state.saveServerList();
            }

            return true;
        }

    }

}
