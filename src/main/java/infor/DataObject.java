package infor;

import org.json.JSONObject;

/**
 * The "data" object of a server reply, as DataObjectCallback hands it on.
 */
public class DataObject {
    public final JSONObject data;

    public DataObject(JSONObject data) {
        this.data = data;
    }
}
