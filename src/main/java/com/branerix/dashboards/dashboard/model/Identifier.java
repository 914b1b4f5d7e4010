/*
 * Abstract base for content items. Each item holds a UniqueItemIdentifier built from a guid, a
 * unique name and the connection's unique name. It also holds a content connection, name,
 * description, type and permission bits. Equality and hashing depend only on the identifier and
 * the exact runtime class, so items that differ only in name or description are equal. Subclasses
 * supply the parent id and the duplication request, and can override isProtected so that checks
 * for non-zero permissions fail.
 */
package com.branerix.dashboards.dashboard.model;

import com.branerix.dashboards.backend_communicator.BackendRequest;
import com.branerix.dashboards.content.browser.node.ContentBrowserNode;

import infor.Callback;
import infor.ContentConnection2;
import infor.ContentType;
import infor.SaveModeResolver;
import infor.SerializableValue;
import infor.TaskCallback;
import infor.UniqueItemIdentifier;

public abstract class Identifier {
    public UniqueItemIdentifier mUniqueItemIdentifier;
    public String mName;
    public String mDescription;
    public ContentConnection2 mContentConnection;
    public ContentType mContentType;
    public SerializableValue mPermission;

    public Identifier(String guid, String uniqueName, ContentConnection2 contentConnection) {
        // The third identifier part is read from the connection, so contentConnection must be
        // non-null here.
        this.mUniqueItemIdentifier = new UniqueItemIdentifier(guid, uniqueName, contentConnection.getUniqueName());
        this.mContentConnection = contentConnection;
    }

    public Identifier(UniqueItemIdentifier uniqueItemIdentifier, ContentConnection2 contentConnection) {
        this.mUniqueItemIdentifier = uniqueItemIdentifier;
        this.mContentConnection = contentConnection;
    }

    /**
     * This leaves mUniqueItemIdentifier null. Until it is set, getGuid, getUniqueName, the guid
     * and name setters, equals, hashCode and toString throw NullPointerException.
     */
    public Identifier() {}

    public UniqueItemIdentifier getUniqueItemIdentifier() {
        return mUniqueItemIdentifier;
    }

    public String getGuid() {
        return mUniqueItemIdentifier.guid;
    }

    public String getName() {
        return mName;
    }

    public String getDescription() {
        return mDescription;
    }

    public String getUniqueName() {
        return mUniqueItemIdentifier.uniqueName;
    }

    public ContentConnection2 getContentConnection() {
        return mContentConnection;
    }

    public ContentType getContentType() {
        return mContentType;
    }

    public String getDescriptionForToolbar() {
        return mDescription;
    }

    public abstract String getParentId();

    public SerializableValue getPermission() {
        return mPermission;
    }

    /**
     * The guid and unique-name setters change the identifier object in place. Because hashCode is
     * derived from it, an item already used as a hash key is no longer found after the change.
     */
    public void setGuid(String guid) {
        mUniqueItemIdentifier.guid = guid;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public void setDescription(String description) {
        this.mDescription = description;
    }

    public void setUniqueName(String uniqueName) {
        mUniqueItemIdentifier.uniqueName = uniqueName;
    }

    public void setContentConnection(ContentConnection2 contentConnection) {
        this.mContentConnection = contentConnection;
    }

    public void setContentType(ContentType contentType) {
        this.mContentType = contentType;
    }

    public void setPermission(SerializableValue mPermission) {
        this.mPermission = mPermission;
    }

    public abstract BackendRequest duplicateItem(String dstUniqueName, String newName, String newDesc, ContentBrowserNode existingNode, ContentBrowserNode newParentNode, boolean cacheAndNavigate, TaskCallback<Object> callback);

    public boolean isProtected() {
        return false;
    }

    public final boolean hasPermission(int permission) {
        // Every requested bit must be set. With value 0b0110, permission 0b0100 gives true and
        // 0b0101 gives false. A null permission always gives false, and a mask of 0 gives true
        // whenever a permission is present.
        return this.mPermission != null && (mPermission.value & permission) == permission;
    }

    public final boolean hasProtectedPermission(int permission) {
        // A zero mask skips the protection check; any non-zero mask also needs isProtected false.
        // A protected item with value 0b11 gives false for 1 and true for 0.
        return permission == 0 ? hasPermission(permission) : (!isProtected() && hasPermission(permission));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass means instances of different subclasses are never equal, even when
        // their identifiers match.
        if (o == null || getClass() != o.getClass()) return false;

        Identifier that = (Identifier) o;

        return mUniqueItemIdentifier.equals(that.mUniqueItemIdentifier);
    }

    @Override
    public int hashCode() {
        return mUniqueItemIdentifier.hashCode();
    }

    public Boolean isFromDashboardConnection() {
        // Mode 1 of the connection's sourceKind decides the result, and a missing connection gives
        // false rather than null.
        return mContentConnection != null && SaveModeResolver.isMode(mContentConnection.sourceKind, 1);
    }

    @Override
    public String toString() {
        // The connection appears by name, or as null when none is set.
        return "Identifier{" +
                "mGuid='" + mUniqueItemIdentifier.guid + '\'' +
                ", mListIconDrawableId='" + mName + '\'' +
                ", mUniqueName='" + mUniqueItemIdentifier.uniqueName + '\'' +
                ", mContentType=" + mContentType +
                ", mContentConnection=" + (mContentConnection == null ? null : mContentConnection.getName()) +
                '}';
    }
}
