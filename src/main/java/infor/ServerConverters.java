package infor;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * Column conversions of the server tables: the OAuth scope list is stored as a JSON array text,
 * the password as the text of its characters. NULL stays null both ways.
 */
public final class ServerConverters {

    public String scopesToString(List<String> scopes) {
        if (scopes == null) {
            return null;
        }
        return new JSONArray(scopes).toString();
    }

    public List<String> lookupList(String text) {
        if (text == null) {
            return null;
        }
        try {
            JSONArray array = new JSONArray(text);
            List<String> list = new ArrayList<>(array.length());
            for (int i = 0; i < array.length(); i++) {
                list.add(array.getString(i));
            }
            return list;
        } catch (JSONException e) {
            return null;
        }
    }

    public char[] stringToCharArray(String text) {
        return text == null ? null : text.toCharArray();
    }
}
