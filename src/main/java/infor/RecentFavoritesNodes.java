/*
 * Presents either the recent or the favorite items from the app preferences as leaf children of a
 * content-browser node, chosen by connectionType. loadNodes copies the chosen list under the
 * store's lock and turns each item into a CBRecentFavoriteNode through createNode, while
 * loadChildren loads the nodes once and then hands the cached children to its callback.
 * onFavoriteChanged keeps mChildren and nodesByIdentifier in step with one change by replacing,
 * inserting or removing one node, and falls back to a full reload when it can't apply the change
 * directly.
 */
package infor;

import com.branerix.dashboards.backend_communicator.BackendRequest;
import com.branerix.dashboards.content.browser.node.CBRecentFavoriteNode;
import com.branerix.dashboards.content.browser.node.ContentBrowserNode;
import com.branerix.dashboards.dashboard.model.Identifier;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;

public final class RecentFavoritesNodes extends ContentConnection2 {

    public final List<ContentBrowserNode> loadNodes() {
        AppPreferences recentFavoritesStore = dashboardStore.appPreferences;
        List list;
        // Recents reads recentItems; any other type, Favorites included, reads favoriteItems.
        if (connectionType == TransitionType.Recents) {
            // Copies the list while holding the store's lock, so writers that lock the store can't
            // change it mid-copy, and later changes to the store don't reach this snapshot.
            synchronized (recentFavoritesStore) {
                list = new ArrayList<>(recentFavoritesStore.data.recentItems);
            }
        } else {
            synchronized (recentFavoritesStore) {
                list = new ArrayList<>(recentFavoritesStore.data.favoriteItems);
            }
        }
        ArrayList<ContentBrowserNode> arrayList3 = new ArrayList<>(list.size());
        for (CollectionItem object : (List<CollectionItem>) list) {
            // Throws on a null item instead of building a node without an identifier.
            Intrinsics.checkNotNullExpressionValue(object, "item");
            arrayList3.add(createNode(object, (ContentBrowserNode)this));
        }
        putNodes(arrayList3);
        return arrayList3;
    }

    public final void onFavoriteChanged(CollectionChange collectionChange) {
        TransitionType transitionType = TransitionType.Recents;
        if (collectionChange != null) {
            collectionChange.toString();
        }
        // With no children loaded yet there is nothing to patch; the next loadChildren call loads
        // the current list.
        if (mChildren == null) {
            return;
        }
        if (collectionChange != null) {
            // A change is applied only when flag 2 is set on a Favorites node or flag 1 is set on
            // a Recents node. Example: flags 3 on Recents fail the first test, pass the flag 1
            // check and go on; flags 2 on Recents return here.
            if (!AppUtils.hasFlags(collectionChange.flags, 2) || connectionType != TransitionType.Favorites) {
                if (!AppUtils.hasFlags(collectionChange.flags, 1)) return;
                if (connectionType != transitionType) return;
            }
            // Action 2 removes the node found by the item's identifier.
            if (Objects.equals(collectionChange.action, 2)) {
                ContentBrowserNode contentBrowserNode = getNode(collectionChange.item.identifier);
                removeNode(contentBrowserNode, false, false);
                return;
            }
            // Actions 1 and 3 replace a node that exists or insert one that doesn't.
            if (Objects.equals(collectionChange.action, 1) || Objects.equals(collectionChange.action, 3)) {
                ContentBrowserNode contentBrowserNode = getNode(collectionChange.item.identifier);
                int n = collectionChange.position;
                // Position -1 means none given: Recents then uses 0, the top of the list, while
                // Favorites uses null. Example: -1 on Favorites gives null, which keeps an
                // existing node in place or leaves placement of a new one to insertChild.
                Integer n2 = n != -1 ? Integer.valueOf(n) : (connectionType == transitionType ? Integer.valueOf(0) : null);
                if (contentBrowserNode != null) {
                    Intrinsics.checkNotNullExpressionValue(collectionChange.item, "arg.item");
                    // A fresh node replaces the old one; its unique identifier keys
                    // nodesByIdentifier, so the map then points at the new node.
                    Identifier object = (Identifier)createNode(collectionChange.item, (ContentBrowserNode)this);
                    ((Map)nodesByIdentifier).put(object.getUniqueItemIdentifier(), (ContentBrowserNode)object);
                    if (n2 != null) {
                        // Removal happens before insertion, so n2 counts positions without the old
                        // node. Example: with 4 children, the old node at 0 and n2 = 2, the new
                        // node ends up at index 2 of the 4.
                        mChildren.remove(contentBrowserNode);
                        ((List)mChildren).add(n2.intValue(), (Object)((ContentBrowserNode)object));
                    } else {
                        // With no target position, the new node takes the old node's index, or is
                        // appended when the old node isn't among the children.
                        int indexOf = mChildren.indexOf(contentBrowserNode);
                        if (indexOf != -1) {
                            mChildren.remove(indexOf);
                            ((List)mChildren).add(indexOf, (Object)((ContentBrowserNode)object));
                        } else {
                            object.getName();
                            Float floatValue = AppUtils.densityScale;
                            ((List)mChildren).add((Object)((ContentBrowserNode)object));
                        }
                    }
                    // Sends update code 3 with the item's identifier so listeners can refresh that
                    // one entry.
                    this.sendUpdateBroadcast(3, object.getUniqueItemIdentifier());
                } else {
                    Intrinsics.checkNotNullExpressionValue(collectionChange.item, "arg.item");
                    contentBrowserNode = createNode(collectionChange.item, (ContentBrowserNode)this);
                    // A new item's node is parented here and handed to insertChild with true and
                    // n2, where a null n2 leaves the position to insertChild.
                    contentBrowserNode.setParent((ContentBrowserNode)this);
                    ContentBrowserNode contentBrowserNode3 = contentBrowserNode;
                    this.insertChild(contentBrowserNode3, true, n2);
                }
                return;
            }
            // Any other action is not patched: the map is cleared so no stale nodes stay in it,
            // the children are rebuilt from the store, and a broadcast with null arguments is
            // sent.
            nodesByIdentifier.clear();
            this.mChildren = loadNodes();
            this.sendUpdateBroadcast(null, null);
            return;
        }
        // A null change also triggers the full reload.
        nodesByIdentifier.clear();
        this.mChildren = loadNodes();
        this.sendUpdateBroadcast(null, null);
    }

    public final ContentBrowserNode createNode(CollectionItem collectionItem, ContentBrowserNode contentBrowserNode) {
        // Every node built here is a leaf that carries the item's title and type and takes the
        // parent it is given.
        Intrinsics.checkNotNullExpressionValue(collectionItem.identifier, "uniqueItemIdentifier");
        CBRecentFavoriteNode cBRecentFavoriteNode = new CBRecentFavoriteNode(collectionItem.identifier, (ContentConnection2)this, collectionItem);
        cBRecentFavoriteNode.setParent(contentBrowserNode);
        cBRecentFavoriteNode.setName(collectionItem.title);
        cBRecentFavoriteNode.setLeaf(Boolean.TRUE);
        cBRecentFavoriteNode.setContentType(collectionItem.type);
        return cBRecentFavoriteNode;
    }

    @Override
    public BackendRequest loadChildren(boolean bl, BackendRequest.RequestOrigin requestOrigin, TaskCallback<List<ContentBrowserNode>> callback) {
        // Loads on the first call only; later calls return the cached children and ignore bl and
        // requestOrigin.
        if (mChildren == null) {
            mChildren = loadNodes();
        }
        if (callback != null) {
            // The callback runs synchronously with the live mChildren list, and the method returns
            // null whether or not a callback is given.
            callback.onSuccess(mChildren);
            return null;
        }
        return null;
    }

    @Override
    public EmptyHolderTwo getBadge() {
        // These nodes show no badge.
        return null;
    }

    public RecentFavoritesNodes(String name, String path, TransitionType connectionType, String description) {
        super(name, path, connectionType, description);
    }
}
