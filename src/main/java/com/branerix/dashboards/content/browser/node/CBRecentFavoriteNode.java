/*
 * Wraps a recent or favorite collection item as a browser node. The constructor works out the
 * icon, the description and, for recents, a relative-time secondary description once. The node
 * color is recomputed on each call by looking up the connection that owns the wrapped item.
 * Whether the node counts as recent or favorite depends on the connection it was created with, not
 * on the item itself.
 */
package com.branerix.dashboards.content.browser.node;

import android.graphics.Bitmap;
import android.text.format.DateUtils;

import com.branerix.Dashboards.R;
import com.branerix.dashboards.application_state.ApplicationState;

import infor.AppUtils;
import infor.CollectionItem;
import infor.ContentConnection2;
import infor.EmptyHolderTwo;
import infor.IconProvider;
import infor.SessionData;
import infor.SessionManager;
import infor.TransitionType;
import infor.UniqueItemIdentifier;

public final class CBRecentFavoriteNode extends ContentBrowserNode {
    private final CollectionItem recentOrFavoriteItem;
    private final String secondaryDescription;

    public CBRecentFavoriteNode(UniqueItemIdentifier uniqueItemIdentifier, ContentConnection2 connection, CollectionItem recentOrFavoriteItem) {
        super(uniqueItemIdentifier, connection);
        String description;
        this.recentOrFavoriteItem = recentOrFavoriteItem;
        // The icon comes from the item's own icon name.
        this.mNodeIcon = ContentBrowserNode.NodeIcon.fromContentBrowserNodeKey(recentOrFavoriteItem.iconName);
        SessionData dashboardState = SessionManager.getInstance().dashboardState;
        UniqueItemIdentifier uid = recentOrFavoriteItem.identifier;
        // Looks up the connection that owns the item by its unique name. This can be null, in
        // which case the description falls back to the item type's title.
        ContentConnection2 connectionForItem = dashboardState.findContentByGuidOrUniqueName(uid.connectionUniqueName);
        TransitionType it = null;
        if (connectionForItem != null) {
            it = connectionForItem.connectionType;
        }
        // Items owned by a widget-copies connection are labelled as widget copies. All other items
        // use the title resource of their item type.
        if (it == TransitionType.WidgetCopies) {
            description = AppUtils.getStringResource(Integer.valueOf(R.string.content_type_widget_copy));
        } else {
            description = AppUtils.getStringResource(recentOrFavoriteItem.type.titleResId);
        }
        this.mDescription = description;
        String secondaryDescription = null;
        // Only nodes under the Recents connection get a time text. A timestamp of 0 counts as
        // unset and leaves it null, and any other value is formatted by DateUtils relative to now,
        // such as "5 minutes ago".
        if (this.mContentConnection.connectionType == TransitionType.Recents) {
            long timestamp = recentOrFavoriteItem.timeStamp;
            if (timestamp != 0) {
                secondaryDescription = DateUtils.getRelativeTimeSpanString(ApplicationState.instance, timestamp).toString();
            }
        }
        // Computed once at construction, so the text does not change while the node lives.
        this.secondaryDescription = secondaryDescription;
    }

    public final CollectionItem getRecentOrFavoriteItem() {
        return this.recentOrFavoriteItem;
    }

    @Override // com.branerix.dashboards.content.browser.node.ContentBrowserNode
    public EmptyHolderTwo getBadge() {
        return null;
    }

    public final boolean isRecent() {
        return this.mContentConnection.connectionType == TransitionType.Recents;
    }

    public final boolean isFavorite() {
        return this.mContentConnection.connectionType == TransitionType.Favorites;
    }

    @Override // com.branerix.dashboards.content.browser.node.ContentBrowserNode
    public Integer getNodeColor(boolean portrait) {
        SessionData dashboardState = SessionManager.getInstance().dashboardState;
        UniqueItemIdentifier uid = this.recentOrFavoriteItem.identifier;
        // Looked up on every call, so the color follows the connection's current state.
        ContentConnection2 contentConnection = dashboardState.findContentByGuidOrUniqueName(uid.connectionUniqueName);
        if (isFromLogicalActiveConnection(contentConnection)) {
            if (contentConnection == null) {
                return null;
            }
            // Uses the owning connection's own color.
            return Integer.valueOf(contentConnection.computeColor(portrait, false, false));
        }
        // When the owning connection is missing or not active, the color falls back to one chosen
        // by content type.
        return ContentConnection2.getNodeColor2(getContentType(), portrait, false);
    }

    @Override // com.branerix.dashboards.content.browser.node.ContentBrowserNode
    public String getSecondaryDescriptionForMenuFragment() {
        return this.secondaryDescription;
    }

    /**
     * True only for a non-null connection whose type is neither Undefined nor Disabled and whose
     * type value is 1.
     */
    private final boolean isFromLogicalActiveConnection(ContentConnection2 contentConnection) {
        return contentConnection != null && contentConnection.connectionType != TransitionType.Undefined && contentConnection.connectionType != TransitionType.Disabled && contentConnection.connectionType.value == 1;
    }

    @Override // com.branerix.dashboards.content.browser.node.ContentBrowserNode
    public Bitmap getSecondaryIconBitmap(IconProvider iconProvider) {
        return null;
    }
}
