package infor;

import com.branerix.dashboards.dashboard.model.Identifier;

import java.util.Objects;

import org.json.JSONObject;

/**
 * An entry of the recents or favorites list. Two entries are equal when their identifiers are.
 */
public class CollectionItem {
    public final UniqueItemIdentifier identifier;
    public final ContentType type;
    public String title;
    public String iconName;
    public String query;
    public JSONObject widgetTemplate;
    public long timeStamp;

    public CollectionItem(UniqueItemIdentifier identifier, ContentType type) {
        this.identifier = identifier;
        this.type = type;
    }

    public CollectionItem(UniqueItemIdentifier identifier, ContentType type, String title, String iconName, String query,
                          JSONObject widgetTemplate, long timeStamp) {
        this(identifier, type);
        this.title = title;
        this.iconName = iconName;
        this.query = query;
        this.widgetTemplate = widgetTemplate;
        this.timeStamp = timeStamp;
    }

    /** An entry for a dashboard, stamped now. */
    public CollectionItem(Identifier dashboard) {
        this(dashboard.getUniqueItemIdentifier(), dashboard.getContentType() == null ? ContentType.Dashboard : dashboard.getContentType(),
                dashboard.getName(), "Dashboard", null, null, System.currentTimeMillis());
    }

    /** The entry for a dashboard (its name and icon, as the lists show it), stamped now. */
    public static CollectionItem from(Identifier dashboard) {
        return new CollectionItem(dashboard);
    }

    /** The entry for an opened item, stamped now; none without an item (a temporary dashboard, which addToRecent skips). */
    public static CollectionItem fromItem(ContentBrowserItem item) {
        if (item == null) {
            return null;
        }
        ContentBrowserItem.ItemData data = item.data;
        return new CollectionItem(data.identifier, data.contentType, data.name, data.iconKey, data.query,
                data.widgetTemplate == null ? null : data.widgetTemplate.toJson(), System.currentTimeMillis());
    }

    /** Key of the item's thumbnail in the bitmap cache. */
    public String getCacheKey() {
        return identifier.connectionUniqueName + "." + identifier.getEffectiveName();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CollectionItem)) return false;
        return Objects.equals(identifier, ((CollectionItem) o).identifier);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identifier);
    }
}
