package infor;

import com.google.gson.annotations.SerializedName;

/**
 * A permission that can be granted on content (one row of the permissions dialog): its key and
 * the label shown.
 */
public class PermissionItem {
    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String label;

    public String getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    @Override
    public String toString() {
        return "PermissionItem{id='" + id + "', label='" + label + "'}";
    }
}
