/*
 * Observable base whose subclasses supply a type code, a title and a JSON form.
 */
package infor;

import java.util.Observable;

import org.json.JSONObject;

public abstract class JsonModel extends Observable {
    public abstract int getType();

    public abstract String getTitle();

    public abstract JSONObject toJson();
}
