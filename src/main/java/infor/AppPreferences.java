/*
 * Keeps the recent and favorite item lists for one server, together with a few settings: the
 * thumbnail and offline collection ids, the annotation and tooltip colors, and the last opened
 * dashboard. toJson writes them out and restoreState reads them back. initialize must run before
 * anything else because it creates the data holder. The list mutators change the lists while
 * holding this object's lock, then send a CollectionChange after the lock is released. The first
 * CollectionChange argument is 1 for add, 2 for remove and 3 for move or rename; the second is 1
 * for recents, 2 for favorites and 3 for rename. The notifyObservers override also forwards these
 * changes to the session's recents and favorites content nodes.
 */
package infor;

import com.branerix.dashboards.application_state.ApplicationState;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.Scanner;
import java.util.Set;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import kotlin.jvm.internal.Intrinsics;

public class AppPreferences extends JsonModel {
    /**
     * Replaced on every initialize call and null until the first one, so every other member that
     * dereferences it requires initialize to have run.
     */
    public CollectionData data;

    /**
     * Plain state holder; the two lists are final and are edited in place, so callers holding a
     * list reference see every later change.
     */
    public static class CollectionData {
        public final List<CollectionItem> recentItems = new ArrayList<>();
        public final List<CollectionItem> favoriteItems = new ArrayList<>();
        /**
         * The whole key string given to initialize; getTitle returns it unchanged.
         */
        public String rawJson;
        /**
         * Filled lazily by getSessionId and never written by toJson, so it is not restored from
         * saved JSON.
         */
        public String sessionId;
        /**
         * Random UUID from initialize unless the saved JSON supplies one; thumbnail loads and
         * removals are keyed by it.
         */
        public String thumbnailCollectionId;
        public String offlineCollectionId;
        /**
         * A null color means unset, and toJson then leaves the key out.
         */
        public Integer annotationColor;
        public Integer tooltipColor;
        public ContentBrowserItem lastOpenedDashboard;
        /**
         * repositoryId and serverId are the second and first tokens of the key string split by
         * ApplicationCollection.KEY_DELIMITER_PATTERN; missing tokens leave them null.
         */
        public String repositoryId;
        public String serverId;
    }

    /**
     * String notifications reach only the superclass observers, because the override forwards only
     * CollectionChange values and null to the content nodes.
     */
    public static void notifyOfflineDataChanged(AppPreferences preferences) {
        preferences.setChanged();
        preferences.notifyObservers("setHasAnyOfflineData");
    }

    public static void notifyChanged(AppPreferences preferences) {
        preferences.setChanged();
        preferences.notifyObservers();
    }

    /**
     * Always re-runs initialize, on a new instance when preferences is null, so any earlier lists
     * and ids are discarded before the saved JSON in cookieData is applied on top. If cookieData
     * does not parse, or a top-level value has the wrong type, the remaining keys are skipped, but
     * everything already applied stays and the object is still returned.
     */
    public static AppPreferences restoreState(String json, String cookieData, AppPreferences preferences) {
        if(preferences == null) {
            preferences = new AppPreferences();
            preferences.initialize(json);
        } else {
            preferences.initialize(json);
        }

        try {
            JSONObject jo = new JSONObject(cookieData);
            String key = null;
            List<CollectionItem> currentCollection = null;
            // Runs the same parsing once for the recents key and once for the favorites key, each
            // bound to its own list.
            for (int i = 0; i < 2; ++i) {
                switch (i) {
                    case 0:
                        key = "recentCollection";
                        currentCollection = preferences.data.recentItems;
                        break;
                    case 1:
                        key = "favoriteCollection";
                        currentCollection = preferences.data.favoriteItems;
                        break;
                }

                // A missing key leaves that list empty, as initialize created it.
                if (!jo.has(key))
                    continue;

                JSONArray ja = jo.getJSONArray(key);
                currentCollection.clear();

                // A JSONException on one entry, such as a missing itemID or itemName, drops only
                // that entry; the remaining entries are still read.
                for (int listIt = 0; listIt < ja.length(); listIt++) {
                    try {
                        JSONObject be = ja.getJSONObject(listIt);
                        String id = be.getString("itemID");
                        String uniqueName = AppUtils.getJsonString(be, "itemUniqueName");
                        String name = be.getString("itemName");
                        String connection = AppUtils.getJsonString(be, "connectionUniqueName");
                        ContentType type;
                        try {
                            // The key is spelled itemTye, the same as toJson writes it, so the two
                            // must stay in step; an entry without it is skipped.
                            type = ContentType.fromName(be.getString("itemTye"));
                        } catch (JSONException ignore) {
                            continue;
                        }
                        String iconCls = AppUtils.getJsonString(be, "iconCls");
                        String query = AppUtils.getJsonString(be, "query");
                        // A missing timeStamp becomes 0.
                        long timeStamp = be.optLong("timeStamp", 0);
                        // An entry without a connection name is dropped rather than stored with a
                        // partial identifier.
                        if (connection != null) {
                            currentCollection.add(new CollectionItem(new UniqueItemIdentifier(id, uniqueName, connection),
                                    type, name, iconCls, query, be.optJSONObject("widgetTemplate"), timeStamp));
                        }
                    } catch (JSONException ignore) {
                    }
                }
            }
            if (jo.has("thumbnailCollection")) {
                preferences.data.thumbnailCollectionId = jo.getString("thumbnailCollection");
            }
            if (jo.has("offlineCocoCollection")) {
                preferences.data.offlineCollectionId = jo.getString("offlineCocoCollection");
            }
            if (jo.has("annotationColor")) {
                preferences.data.annotationColor = jo.getInt("annotationColor");
            }
            if (jo.has("tooltipColor")) {
                preferences.data.tooltipColor = jo.getInt("tooltipColor");
            }
            if (jo.has("lastOpenedPersistentDashboard")) {
                // A restored dashboard is tagged as opened after a reconnect.
                preferences.data.lastOpenedDashboard = ContentBrowserItem.fromJson(jo.getJSONObject("lastOpenedPersistentDashboard"), DashboardOpenReason.AFTER_RECONNECT);
            }
        } catch (JSONException ignored) {
        }
        return preferences;
    }

    /**
     * Creates a fresh data holder, so calling it again clears both lists and the colors.
     */
    public void initialize(String json) {
        data = new CollectionData();

        Scanner scanner = new Scanner(json).useDelimiter(ApplicationCollection.KEY_DELIMITER_PATTERN);
        if (scanner.hasNext()) {
            data.serverId = scanner.next();
        }
        if (scanner.hasNext()) {
            data.repositoryId = scanner.next();
        }

        data.rawJson = json;

        // New random ids are made on every call; saved ids come back only through restoreState's
        // overlay.
        data.thumbnailCollectionId = UUID.randomUUID().toString();
        data.offlineCollectionId = UUID.randomUUID().toString();
    }

    @Override
    public String getTitle() {
        return data.rawJson;
    }

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public JSONObject toJson() {
        // A JSONException stops the writing and returns whatever keys were already put.
        JSONObject o = new JSONObject();

        try {
            for (int i = 0; i < 2; ++i) {
                String key = null;
                List<CollectionItem> collection = null;
                switch (i) {
                    case 0:
                        key = "recentCollection";
                        collection = data.recentItems;
                        break;
                    case 1:
                        key = "favoriteCollection";
                        collection = data.favoriteItems;
                        break;
                }

                JSONArray array = new JSONArray();
                // Iterates under the lock so that the synchronized mutators cannot change the list
                // during the loop.
                synchronized (this) {
                    for (CollectionItem entry : collection) {
                        JSONObject entryObject = new JSONObject();
                        entryObject.put("itemID", entry.identifier.guid);
                        entryObject.put("itemUniqueName", entry.identifier.uniqueName);
                        entryObject.put("itemName", entry.title);
                        entryObject.put("itemTye", entry.type.serverName);
                        entryObject.put("connectionUniqueName", entry.identifier.connectionUniqueName);
                        entryObject.put("iconCls", entry.iconName);
                        entryObject.put("query", entry.query);
                        // org.json drops a key whose value is null, so entries without an icon,
                        // query or template omit those keys.
                        entryObject.put("widgetTemplate", entry.widgetTemplate);
                        entryObject.put("timeStamp", entry.timeStamp);
                        array.put(entryObject);
                    }
                }

                o.put(key, array);
            }
            o.put("thumbnailCollection", data.thumbnailCollectionId);
            o.put("offlineCocoCollection", data.offlineCollectionId);
            // The colors and the last dashboard are written only when set, which matches
            // restoreState's has checks.
            Integer annotationColor = data.annotationColor;
            if (annotationColor != null) {
                o.put("annotationColor", annotationColor);
            }
            Integer tooltipColor = data.tooltipColor;
            if (tooltipColor != null) {
                o.put("tooltipColor", tooltipColor);
            }
            ContentBrowserItem lastOpenedDashboard = data.lastOpenedDashboard;
            if (lastOpenedDashboard != null) {
                o.put("lastOpenedPersistentDashboard", lastOpenedDashboard.toJson());
            }
        } catch (JSONException ignored) {
        }

        return o;
    }

    public synchronized boolean isFavorite(CollectionItem item) {
        return data.favoriteItems.contains(item);
    }

    /**
     * Computed once and cached. With no current server the id is a random UUID; otherwise the
     * offline store derives it from the server id, repository id, current project id and settings
     * display name, read while holding the store's lock.
     */
    public String getSessionId() {
        if (data.sessionId == null) {
            OfflineStore offlineChecker = OfflineStore.getInstance();
            SessionData ds = SessionManager.getInstance().dashboardState;
            String collectionId;
            synchronized (offlineChecker) {
                DashboardServer currentServer = ds.currentServer;
                DashboardSettings settings = ds.settings;
                if (currentServer == null) {
                    collectionId = UUID.randomUUID().toString();
                } else {
                    collectionId = offlineChecker.getOfflineCollectionId(currentServer.getServerId(), ds.repositoryId,
                            ds.getCurrentProjectId(), settings.displayName);
                }
            }
            data.sessionId = collectionId;
        }
        return data.sessionId;
    }

    /**
     * A null identifier returns false without scanning; otherwise the favorites are checked
     * against a probe item of Undefined type built from the identifier.
     */
    public synchronized boolean containsItem(UniqueItemIdentifier identifier) {
        return identifier != null && data.favoriteItems.contains(new CollectionItem(identifier, ContentType.Undefined));
    }

    /**
     * Equal positions, or any position outside 0 to size minus 1, return without any notification.
     * For example, with favorites [A, B, C], moveFavorite(0, 2) removes A to give [B, C], then
     * inserts it at 2 to give [B, C, A].
     */
    public void moveFavorite(int oldPosition, int newPosition) {
        CollectionItem item;
        synchronized (this) {
            if (oldPosition == newPosition) {
                return;
            } else if (oldPosition >= data.favoriteItems.size() || newPosition >= data.favoriteItems.size() || oldPosition < 0 || newPosition < 0) {
                return;
            }

            item = data.favoriteItems.get(oldPosition);
            data.favoriteItems.remove(oldPosition);
            data.favoriteItems.add(newPosition, item);

            setChanged();
        }
        // The notification is sent after the lock is released, so observers that call back into
        // this object cannot deadlock against it.
        notifyObservers(new CollectionChange(3, 2, item, newPosition));
    }

    public void scheduleRefresh() {
        // Queues DeferredTask2 with code 1 on the UI thread instead of running it inline.
        AppUtils.runOnUiThread(new DeferredTask2(this, 1));
    }

    /**
     * Superclass observers are notified first. After that, the session's recents and favorites
     * nodes, when present, each receive the CollectionChange, or null for a plain refresh. Any
     * other notification type stops at the superclass.
     */
    @Override
    public void notifyObservers(Object notification) {
        super.notifyObservers(notification);
        RecentFavoritesNodes r = SessionManager.getInstance().dashboardState.recentsContent;
        RecentFavoritesNodes f = SessionManager.getInstance().dashboardState.favoritesContent;
        if (notification instanceof CollectionChange) {
            CollectionChange collectionChange = (CollectionChange) notification;
            if (r != null) {
                r.onFavoriteChanged(collectionChange);
            }
            if (f != null) {
                f.onFavoriteChanged(collectionChange);
            }
        } else if (notification == null) {
            if (r != null) {
                r.onFavoriteChanged(null);
            }
            if (f != null) {
                f.onFavoriteChanged(null);
            }
        }
    }

    public boolean addFavorite(CollectionItem item) {
        // The analytics event is recorded even when the item turns out to be a duplicate.
        ApplicationState.instance.analyticsTracker.track(AnalyticsEvent.Companion.getFAVORITES_ADD());

        boolean isAdded;
        synchronized (this) {
            // A duplicate returns false and sends no notification.
            if(data.favoriteItems.contains(item)) {
                isAdded = false;
            } else {
                data.favoriteItems.add(item);
                isAdded = true;
                setChanged();
            }
        }

        if (isAdded) {
            notifyObservers(new CollectionChange(1, 2, item));
        }
        return isAdded;
    }

    /**
     * When the item was not a favorite, change stays null, and the null notification is forwarded
     * to the content nodes as a refresh.
     */
    public void removeFavorite(CollectionItem item) {
        ApplicationState.instance.analyticsTracker.track(AnalyticsEvent.Companion.getFAVORITES_REMOVE());
        CollectionChange change = null;
        synchronized (this) {
            if (data.favoriteItems.remove(item)) {
                // A removed item that is not an offline view and is not still in recents gets a
                // thumbnail load queued under the thumbnail collection id.
                if (item.type != ContentType.OfflineView) {
                    if (!data.recentItems.contains(item)) {
                        ScreenshotStore.queueThumbnailLoad(item, data.thumbnailCollectionId);
                    }
                }
                setChanged();
                change = new CollectionChange(2, 2, item);
            }
        }
        notifyObservers(change);
    }

    /**
     * Removes every item whose type is offline-available from both lists, locking once per list.
     * No CollectionChange is sent; a single DeferredTask2 with code 0 is queued on the UI thread
     * after both lists are done.
     */
    public void removeOfflineItems() {
        for(int i = 0; i < 2; ++i) {
            List<CollectionItem> collection = null;
            switch (i) {
                case 0:
                    collection = data.recentItems;
                    break;
                case 1:
                    collection = data.favoriteItems;
                    break;
            }
            synchronized (this) {
                // Matches are gathered first and removed afterwards, because removing inside the
                // for-each loop would throw ConcurrentModificationException.
                LinkedList<CollectionItem> removed = new LinkedList<>();
                for (CollectionItem ra : collection) {
                    if (ra.type.offlineAvailable) {
                        removed.add(ra);
                    }
                }

                collection.removeAll(removed);
            }
        }

        AppUtils.runOnUiThread(new DeferredTask2(this, 0));
    }

    /**
     * Observers are notified after both loops, once the lock is released. The set gives
     * constant-time lookups for each spec.
     */
    public void removeItems(LinkedList<UniqueItemIdentifier> specs) {
        Set<UniqueItemIdentifier> specSet = new HashSet<>(specs);
        Iterator<CollectionItem> itr;
        CollectionItem item = null;
        List<CollectionChange> changes = new ArrayList<>();
        synchronized (this) {
            // Removing through the iterator lets a match be dropped mid-scan; favorites produce
            // change (2, 2) and recents produce (2, 1).
            for (itr = data.favoriteItems.iterator(); itr.hasNext(); ) {
                item = itr.next();
                if (specSet.contains(item.identifier)) {
                    itr.remove();
                    changes.add(new CollectionChange(2, 2, item));
                }
            }
            for (itr = data.recentItems.iterator(); itr.hasNext(); ) {
                item = itr.next();
                if (specSet.contains(item.identifier)) {
                    itr.remove();
                    changes.add(new CollectionChange(2, 1, item));
                }
            }
        }
        for (CollectionChange change : changes) {
            setChanged();
            notifyObservers(change);
        }

        // One OfflineView probe item is built for every spec, including specs found in neither
        // list, so their thumbnails are removed as well.
        HashSet<CollectionItem> toBeRemoved = new HashSet<>();
        for (UniqueItemIdentifier i: specs) {
            toBeRemoved.add(new CollectionItem(i, ContentType.OfflineView));
        }

        String itemGuidCollectionId = data.thumbnailCollectionId;
        Intrinsics.checkNotNullParameter(itemGuidCollectionId, "thumbnailCollectionId");
        // An empty spec list starts no thread; otherwise the thumbnail removal runs on a new
        // background thread.
        if (!toBeRemoved.isEmpty()) {
            new Thread(new ThumbnailRemovalTask(toBeRemoved, itemGuidCollectionId)).start();
        }
    }

    /**
     * A null item does nothing. Otherwise the item moves to the front, after any equal entry is
     * removed first, and the list is capped at 20 items. For example, with 20 items, adding a new
     * one gives 21, so the last item is evicted. That eviction is sent before the addition notice.
     */
    public void addToRecent(CollectionItem item) {
        CollectionChange toBeNotified = null;
        CollectionChange toBeNotified2 = null;
        synchronized (this) {
            if (item != null) {
                data.recentItems.remove(item);
                data.recentItems.add(0, item);

                if (data.recentItems.size() > 20) {
                    setChanged();
                    toBeNotified = new CollectionChange(2, 1,
                            data.recentItems.remove(data.recentItems.size() - 1));
                }

                setChanged();
                toBeNotified2 = new CollectionChange(1, 1, item);
            }
        }
        if (toBeNotified != null) {
            notifyObservers(toBeNotified);
        }
        if (toBeNotified2 != null) {
            notifyObservers(toBeNotified2);
        }
    }

    /**
     * Mirrors removeFavorite, except that nothing is sent when the item was absent. The thumbnail
     * load is skipped when the item is still a favorite.
     */
    public void removeRecent(CollectionItem item) {
        CollectionChange notification = null;
        synchronized (this) {
            if (data.recentItems.remove(item)) {
                if (item.type != ContentType.OfflineView) {
                    if (!data.favoriteItems.contains(item)) {
                        ScreenshotStore.queueThumbnailLoad(item, data.thumbnailCollectionId);
                    }
                }
                setChanged();
                notification = new CollectionChange(2, 1, item);
            }
        }
        if (notification != null) {
            notifyObservers(notification);
        }
    }

    /**
     * Every entry in both lists with a matching identifier is renamed. Only one change (3, 3) is
     * sent, carrying the last match, and a match in favorites takes precedence. No match sends
     * nothing.
     */
    public void renameItem(UniqueItemIdentifier guid, String name) {
        CollectionItem item = null;
        synchronized (this) {
            for (CollectionItem recent : data.recentItems) {
                if (Objects.equals(recent.identifier, guid)) {
                    recent.title = name;
                    item = recent;
                }
            }

            for (CollectionItem favorite : data.favoriteItems) {
                if (Objects.equals(favorite.identifier, guid)) {
                    favorite.title = name;
                    item = favorite;
                }
            }
        }

        if (item != null) {
            setChanged();
            notifyObservers(new CollectionChange(3, 3, item));
        }
    }

    /**
     * Unlike the list mutators, this setter writes without taking the lock.
     */
    public void setAnnotationColor(Integer color) {
        data.annotationColor = color;
        setChanged();
        notifyObservers("setColor");
    }

    public void setTooltipColor(Integer color) {
        data.tooltipColor = color;
        setChanged();
        notifyObservers("setTooltipColor");
    }

    public boolean setLastOpenedDashboard(ContentBrowserItem entity) {
        boolean isSet;
        ContentBrowserItem lastOpenedDashboard = data.lastOpenedDashboard;
        // True when going from null to a value, or from a value to anything unequal, null
        // included. For example, if the current value is X and entity is null, !X.equals(null)
        // gives true and the field is cleared; null to null gives false and no notification.
        isSet = (lastOpenedDashboard == null && entity != null) || (lastOpenedDashboard != null && !lastOpenedDashboard.equals(entity));
        if (isSet) {
            data.lastOpenedDashboard = entity;
            setChanged();
            notifyObservers("lastOpenedPersistentDashboard");
        }
        return isSet;
    }

}
