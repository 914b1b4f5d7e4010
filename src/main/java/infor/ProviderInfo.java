package infor;

import com.google.gson.annotations.SerializedName;

/**
 * A kind of content connection the server can make (CONNECTIONS_EDIT_PROVIDERS): its id, name,
 * node type and icon, and the authentication types it takes (1 existing credentials, 2 user name
 * and password, else Windows).
 */
public class ProviderInfo {
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("type")
    private String type;
    @SerializedName("iconCls")
    private String iconName;
    @SerializedName("authenticationTypes")
    private int[] authenticationTypes;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getProviderName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getIconName() {
        return iconName;
    }

    public int[] getAuthenticationTypes() {
        return authenticationTypes;
    }
}
