/*
 * Value holder for an id and a name, built directly or from the JSON keys "id" and "name", passing
 * 10 to PathShape.
 */
package infor;

import org.json.JSONObject;

public class NamedItem extends PathShape {
  public String itemId;
  public String itemName;

  public NamedItem(String _id, String _name) {
    super(10);
    this.itemId = _id;
    this.itemName = _name;
  }

  public NamedItem(JSONObject object) {
    super(10);

    this.itemId = PathShape.optString(object, "id");
    this.itemName = PathShape.optString(object, "name");
  }
}
