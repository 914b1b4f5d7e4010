/*
 * Holds a named, observable list of ConnectionItem entries that can be parsed from a JSON array
 * string and written back with toJson. getConnections turns each non-offline item into a
 * ContentConnection2. clear and replaceAll change the list and then notify observers, passing the
 * list itself as the argument. The public methods are synchronized on the instance, but the
 * constructors are not and the items field is public.
 */
package infor;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Observable;

import org.json.JSONArray;
import org.json.JSONException;

public class ConnectionList extends Observable {
    public List<ConnectionItem> items;
    public String name;

    public ConnectionList(String str) {
        this.name = str;
        this.items = new ArrayList();
    }

    public ConnectionList(String str, String str2) {
        this.name = str;
        this.items = new ArrayList();
        // A malformed string is swallowed. Items stays empty, or keeps the entries parsed before
        // the failing element, because each entry is added as soon as it is parsed.
        try {
            JSONArray jSONArray = new JSONArray(str2);
            this.items = new ArrayList(jSONArray.length());
            int length = jSONArray.length();
            for (int i = 0; i < length; i++) {
                this.items.add(new ConnectionItem(jSONArray.getJSONObject(i)));
            }
        } catch (JSONException unused) {
        }
    }

    public synchronized ContentConnection2[] getConnections() {
        LinkedList linkedList;
        linkedList = new LinkedList();
        for (ConnectionItem connectionItem : this.items) {
            // Offline items are skipped, so the array can be shorter than items; for example,
            // three items with one Offline give two connections.
            if (connectionItem.type != TransitionType.Offline) {
                ContentConnection2 contentConnection2 = new ContentConnection2(connectionItem.displayName, connectionItem.url, connectionItem.id, connectionItem.type, ContentConnection2.createNodeIcon(connectionItem.iconName));
                contentConnection2.sourceKind = connectionItem.sourceKind;
                linkedList.add(contentConnection2);
            }
        }
        return (ContentConnection2[]) linkedList.toArray(new ContentConnection2[0]);
    }

    public synchronized void clear() {
        this.items.clear();
        setChanged();
        notifyObservers(this);
    }

    public synchronized void replaceAll(List<ConnectionItem> list) {
        this.items.clear();
        this.items.addAll(list);
        setChanged();
        notifyObservers(this);
    }

    public synchronized String toJson() {
        JSONArray jSONArray;
        jSONArray = new JSONArray();
        for (ConnectionItem connectionItem : this.items) {
            jSONArray.put(connectionItem.toJson());
        }
        return jSONArray.toString();
    }
}
