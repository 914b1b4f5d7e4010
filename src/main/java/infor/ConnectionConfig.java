/*
 * Connection settings mapped to and from JSON by Gson through the SerializedName keys, then read
 * and changed through getters and setters. Two copy paths, copyFrom into an existing object and
 * copy into a new one, move every field across. Only the parameters map is duplicated; the other
 * fields, including the ComponentInfo, are shared by reference.
 */
package infor;

import java.util.HashMap;
import java.util.Map;

public class ConnectionConfig {
    @com.google.gson.annotations.SerializedName("application")
    private ComponentInfo application;
    @com.google.gson.annotations.SerializedName("authentication")
    private String authentication;
    @com.google.gson.annotations.SerializedName("autoconnect")
    private Boolean autoconnect;
    @com.google.gson.annotations.SerializedName("description")
    private String description;
    @com.google.gson.annotations.SerializedName("id")
    private String id;
    @com.google.gson.annotations.SerializedName("idContentProvider")
    private String idContentProvider;
    @com.google.gson.annotations.SerializedName("name")
    private String name;
    @com.google.gson.annotations.SerializedName("parameters")
    private Map<String, String> parameters;
    @com.google.gson.annotations.SerializedName("password")
    private String password;
    @com.google.gson.annotations.SerializedName("position")
    private Float position;
    /**
     * The JSON key "protected" is a Java keyword, so it is bound to a field with a different name.
     */
    @com.google.gson.annotations.SerializedName("protected")
    private Boolean protectedFlag;
    @com.google.gson.annotations.SerializedName("connectionDescription")
    private String connectionDescription;
    /**
     * Bound to the all-lowercase JSON key "uniquename", so JSON using any other casing does not
     * fill this field.
     */
    @com.google.gson.annotations.SerializedName("uniquename")
    private String uniqueName;
    @com.google.gson.annotations.SerializedName("user")
    private String user;
    @com.google.gson.annotations.SerializedName("visible")
    private Boolean visible;

    public void setUser(String user) {
        this.user = user;
    }

    public void setVisible(Boolean v) {
        this.visible = v;
    }

    /**
     * Overwrites all fifteen fields of this object from srcCfg, including user and password. A
     * null srcCfg throws NullPointerException on its first read.
     */
    public void copyFrom(ConnectionConfig srcCfg) {
        this.authentication = srcCfg.authentication;
        this.autoconnect = srcCfg.autoconnect;
        this.description = srcCfg.description;
        this.connectionDescription = srcCfg.connectionDescription;
        this.id = srcCfg.id;
        this.idContentProvider = srcCfg.idContentProvider;
        this.name = srcCfg.name;
        this.position = srcCfg.position;
        this.protectedFlag = srcCfg.protectedFlag;
        this.uniqueName = srcCfg.uniqueName;
        this.visible = srcCfg.visible;
        // A new HashMap is made so that later changes to either object's parameters do not reach
        // the other. The keys and values are Strings and are shared.
        this.parameters = srcCfg.parameters == null ? new HashMap<>() : new HashMap<>(srcCfg.parameters);
        this.user = srcCfg.user;
        this.password = srcCfg.password;
        this.application = srcCfg.application;
    }

    /**
     * Produces the same result as new ConnectionConfig().copyFrom(this), field for field, with the
     * same map duplication.
     */
    public ConnectionConfig copy() {
        ConnectionConfig copy = new ConnectionConfig();
        copy.authentication = this.authentication;
        copy.autoconnect = this.autoconnect;
        copy.description = this.description;
        copy.connectionDescription = this.connectionDescription;
        copy.id = this.id;
        copy.idContentProvider = this.idContentProvider;
        copy.name = this.name;
        copy.position = this.position;
        copy.protectedFlag = this.protectedFlag;
        copy.uniqueName = this.uniqueName;
        copy.visible = this.visible;
        copy.parameters = this.parameters == null ? new HashMap<>() : new HashMap<>(this.parameters);
        copy.user = this.user;
        copy.password = this.password;
        copy.application = this.application;
        return copy;
    }

    public ComponentInfo getApplication() {
        return this.application;
    }

    public String getAuthentication() {
        return this.authentication;
    }

    public Boolean getAutoconnect() {
        return this.autoconnect;
    }

    public String getConnectionDescription() {
        return this.connectionDescription;
    }

    public String getDescription() {
        return this.description;
    }

    public String getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    /**
     * Returns the live map, so changes made by the caller alter this config directly.
     */
    public Map<String, String> getParameters() {
        return this.parameters;
    }

    public String getPassword() {
        return this.password;
    }

    public Float getPosition() {
        return this.position;
    }

    public Boolean getProtectedFlag() {
        return this.protectedFlag;
    }

    public String getIdContentProvider() {
        return this.idContentProvider;
    }

    public String getUniqueName() {
        return this.uniqueName;
    }

    public String getUser() {
        return this.user;
    }

    public Boolean getVisible() {
        return this.visible;
    }

    public void setAuthentication(String str) {
        this.authentication = str;
    }

    public void setAutoconnect(Boolean bl) {
        this.autoconnect = bl;
    }

    public void setDescription(String str) {
        this.description = str;
    }

    public void setName(String str) {
        this.name = str;
    }

    /**
     * Stores the caller's map itself with no copy, so the caller and this config then share it.
     */
    public void setParameters(Map<String, String> map) {
        this.parameters = map;
    }

    public void setPassword(String str) {
        this.password = str;
    }

    public void setPosition(Float f) {
        this.position = f;
    }

    public void setProtectedFlag(Boolean bl) {
        this.protectedFlag = bl;
    }

    public void setIdContentProvider(String str) {
        this.idContentProvider = str;
    }

    public void setUniqueName(String str) {
        this.uniqueName = str;
    }
}
