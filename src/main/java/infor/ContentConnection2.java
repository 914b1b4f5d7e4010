/*
 * Represents one top-level content connection in the content browser. It builds its child list
 * either on the device (offline views, settings items, widget copies) or from the backend, and
 * keeps an index from identifier to node. Each constructor calls initIdentifier, because equality,
 * hashing and the connection's own index entry depend on the identifier. Loading, inserting,
 * moving, removing and renaming update mChildren or the index and then send a local broadcast
 * tagged with this connection's guid. Removal and renaming also update the favourites and recents
 * stored in the session preferences.
 */
package infor;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.branerix.Dashboards.R;
import com.branerix.dashboards.application_state.ApplicationState;
import com.branerix.dashboards.backend_communicator.BackendCommunicator;
import com.branerix.dashboards.backend_communicator.BackendRequest;
import com.branerix.dashboards.content.browser.node.CBOfflineFolderNode;
import com.branerix.dashboards.content.browser.node.CBWidgetNode;
import com.branerix.dashboards.content.browser.node.ContentBrowserNode;
import com.branerix.dashboards.dashboard.model.Dashboard;
import com.branerix.dashboards.dashboard.model.Identifier;

import java.io.Serializable;
import java.net.URI;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.json.JSONObject;

public class ContentConnection2 extends ContentBrowserNode implements MenuRow {	
	@Override
	public boolean canHaveChildren() {
		return true;
	}

	// The signed-in session whose recents and favourites follow this connection's renames and removals.
	public SessionData dashboardStore = SessionManager.getInstance().dashboardState;

	/**
	 * Only the JSON constructor fills these three fields; the other constructors leave them null.
	 */
	public String controller;
	public String provider;
	public String pluginFolder;

	/**
	 * When true, getIconDrawable shows the error icon instead of the node's own icon.
	 */
	public boolean hasError;
	public ContentBrowserNode selectedNode;
	/** The folder the browser last showed in this connection (null: its top). */
	public ContentBrowserNode currentFolder;

	/**
	 * Set by cachePublicDashboards to the sole child of a Contents connection, and cleared by
	 * refreshChildren.
	 */
	public ContentBrowserNode publicDashboardsNode;

	/**
	 * computeColor falls back to the default colours when this is null, but loadChildren,
	 * isLocalType, shouldShow and isEnabled dereference it.
	 */
	public TransitionType connectionType;
	/**
	 * Holds the backend's hasMore flag after each backend load; it starts as true.
	 */
	public Boolean childrenFlag = true;
	public boolean expanded = false;

	/**
	 * initIdentifier seeds this with the connection itself, and refreshChildren and findNodeAsync
	 * reset it to just that entry. insertChild, putNode and removeNode keep it in step with the
	 * tree.
	 */
	public Map<UniqueItemIdentifier, ContentBrowserNode> nodesByIdentifier = new HashMap<>();

	/**
	 * The JSON constructor sets 1 or 2 by comparing provider with a fixed id, and the other
	 * constructors leave 0. Kind 2 makes computeColor use the plugin colours whatever the type.
	 */
	public int sourceKind;
	/**
	 * Read from the JSON "visible" flag, which defaults to true; shouldShow returns false whenever
	 * this is false.
	 */
	public boolean visible = true;

	@Override
	public boolean isExpanded() {
		return expanded;
	}

	/**
	 * Two connections are equal exactly when their unique item identifiers are equal, so separate
	 * instances built from the same id and unique name match.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		ContentConnection2 that = (ContentConnection2) o;

		return this.mUniqueItemIdentifier.equals(that.mUniqueItemIdentifier);
	}

	@Override
	public int hashCode() {
		return mUniqueItemIdentifier.hashCode();
	}

	/**
	 * The id-based constructor sets 4; the JSON constructor chooses 1, 2 or 4 from the save mode
	 * and the type ordinal.
	 */
	public int colorKind;

	@Override
	public int getColor(boolean isInCollection, boolean invertedMode) {
		return computeColor(isInCollection, invertedMode, true);
	}

	@Override
	public int getTintColor(boolean isInCollection) {
		// Tinting ignores inverted mode, so the tint matches getColor with invertedMode false.
		return computeColor(isInCollection, false, true);
	}

	/**
	 * Picks the light or dark resource colour from the connection type and source kind, then dims
	 * it if allowDimmed is set and the connection is disabled.
	 */
	public int computeColor(boolean isInCollection, boolean invertedMode, boolean allowDimmed) {
		// Dark when exactly one flag is true: in a collection and not inverted gives dark, while
		// both true gives light.
		boolean darkColor = (isInCollection && !invertedMode) || (!isInCollection && invertedMode);

		// Without a connection type the default colors are used
		int color;
		if (connectionType == null) {
			color = AppUtils.getColorFromRes(darkColor ? R.color.inforCoCoOthersDark : R.color.inforCoCoOthersLight);
		} else {
			// Connections from other providers use the plugin color
			if (sourceKind == 2) {
				color = AppUtils.getColorFromRes(darkColor ? R.color.inforCoCoPluginDark : R.color.inforCoCoPluginLight);
			} else {
				// Ordinals 2 and 3 share the toolbox pair; ordinals 4, 6, 7 and anything above 9
				// fall to the default pair.
				switch (connectionType.ordinal()) {
					case 0:
						color = AppUtils.getColorFromRes(darkColor ? R.color.inforCoCoDashboardDark : R.color.inforCoCoDashboardLight);
						break;
					case 1:
						color = AppUtils.getColorFromRes(darkColor ? R.color.inforCoCoPluginDark : R.color.inforCoCoPluginLight);
						break;
					case 2:
					case 3:
						color = AppUtils.getColorFromRes(darkColor ? R.color.inforCoCoToolboxDark : R.color.inforCoCoToolboxLight);
						break;
					case 5:
						color = AppUtils.getColorFromRes(darkColor ? R.color.inforCoCoOfflineDark : R.color.inforCoCoOfflineLight);
						break;
					case 8:
						color = AppUtils.getColorFromRes(darkColor ? R.color.inforCoCoRecentsDark : R.color.inforCoCoRecentsLight);
						break;
					case 9:
						color = AppUtils.getColorFromRes(darkColor ? R.color.inforCoCoFavoritesDark : R.color.inforCoCoFavoritesLight);
						break;
					default:
						color = AppUtils.getColorFromRes(darkColor ? R.color.inforCoCoOthersDark : R.color.inforCoCoOthersLight);
						break;
				}
			}
		}

		// Disabled connections keep their RGB but take alpha 63 of 255, about a quarter opacity;
		// an opaque colour ends up with 0x3F in its alpha byte.
		if (allowDimmed && !isEnabled()) {
			color = Color.argb(63, Color.red(color), Color.green(color), Color.blue(color));
		}

		return color;
	}

	/**
	 * Uses the same light/dark rule as computeColor but keys on the content type, with no dimming.
	 * Ordinals 1 to 3 share the offline pair, and null or unmatched ordinals get the default pair.
	 */
	public static int getNodeColor2(ContentType contentType, boolean isCollection, boolean inverted) {
		boolean darkColor = (isCollection && !inverted) || (!isCollection && inverted);

		if (contentType == null) {
			return AppUtils.getColorFromRes(darkColor ? R.color.inforCoCoOthersDark : R.color.inforCoCoOthersLight);
		}

		switch (contentType.ordinal()) {
			case 0:
				return AppUtils.getColorFromRes(darkColor ? R.color.inforCoCoDashboardDark : R.color.inforCoCoDashboardLight);
			case 1:
			case 2:
			case 3:
				return AppUtils.getColorFromRes(darkColor ? R.color.inforCoCoOfflineDark : R.color.inforCoCoOfflineLight);
			case 5:
				return AppUtils.getColorFromRes(darkColor ? R.color.inforCoCoPluginDark : R.color.inforCoCoPluginLight);
			default:
				return AppUtils.getColorFromRes(darkColor ? R.color.inforCoCoOthersDark : R.color.inforCoCoOthersLight);
		}
	}

	public CBWidgetNode widgetNode;

	public ContentConnection2(String uniqueItemId, String name, TransitionType connectionType, String iconCls) {
		// Uses the id as both the id and the unique name, and turns the icon class into a
		// NodeIcon.
		this(uniqueItemId, uniqueItemId, name, connectionType, createNodeIcon(iconCls));
	}

	public ContentConnection2(String id, String connectionUniqueName, String name, TransitionType connectionType, NodeIcon nodeIcon) {
		// A null unique name falls back to the id.
		initIdentifier(id, (connectionUniqueName == null) ? id : connectionUniqueName);

		mName = name;
		childrenFlag = true;
		this.connectionType = connectionType;

		mNodeIcon = nodeIcon;

		colorKind = 4;
	}

	public ContentConnection2(JSONObject cocoJson) {
		// mName is read first because it is the default when "uniquename" is absent.
		mName = SettingsJsonParser.optString(cocoJson, "name");
		initIdentifier(SettingsJsonParser.optString(cocoJson, "id"), SettingsJsonParser.optStringOrDefault(cocoJson, "uniquename", mName));

		hasError = false;
		controller = SettingsJsonParser.optString(cocoJson, "controller");
		mNodeIcon = createNodeIcon(SettingsJsonParser.optString(cocoJson, "iconCls"));
		provider = SettingsJsonParser.optString(cocoJson, "provider");
		connectionType = TransitionType.fromString(SettingsJsonParser.optString(cocoJson, "type"));
		pluginFolder = SettingsJsonParser.optString(cocoJson, "pluginFolder");

		// Only an exact match with this fixed provider id gives source kind 1; any other provider
		// gives 2.
		if (provider.equals("0d8b4ba3-10de-48be-b106-6cc8e23707d4")) {
			sourceKind = 1;
		} else {
			sourceKind = 2;
		}

		visible = SettingsJsonParser.optBooleanOrDefault(cocoJson, "visible", true);

		// The save-mode ordinal decides first. Ordinal 0 chooses by connection type: type 0 gives
		// 1, types 2 and 3 give 2, and any other type gives 4. Ordinal 1 gives 4, and any other
		// ordinal leaves colorKind at 0.
		switch (SaveModeResolver.ordinalOf(sourceKind)) {
			case 0:
				switch (connectionType.ordinal()) {
					case 0:
						colorKind = 1;
						break;
					case 2:
					case 3:
						colorKind = 2;
						break;
					default:
						colorKind = 4;
						break;
				}
				break;
			case 1:
				colorKind = 4;
				break;
		}
	}

	/**
	 * Null and unknown classes give the "empty" key with no drawable; some known classes carry a
	 * second drawable.
	 */
	public static NodeIcon createNodeIcon(String iconCls) {
		if (iconCls == null) {
			return new NodeIcon("empty", null);
		}

		// Hyphens become underscores before matching, so "dashboard-plugin" matches the
		// "dashboard_plugin" case and the key keeps the underscore form.
		String key = iconCls.replace("-", "_");
		switch (key) {
			case "dashboard_plugin":
				return new NodeIcon(key, R.drawable.coco_widget_plugin, R.drawable.content_browser__content_grid__widget_plugin);

			case "dashboard_contents":
				return new NodeIcon(key, R.drawable.coco_dashboards);

			case "dashboard_modeling":
			case "dashboard-modeling":
				return new NodeIcon(key, R.drawable.coco_modelling, R.drawable.content_browser__content_grid__modelling);

			case "dashboard_admin":
				return new NodeIcon(key, R.drawable.coco_admin, R.drawable.content_browser__content_grid__widget_administration);

			case "dashboard_asws":
				return new NodeIcon(key, R.drawable.coco_asws, R.drawable.content_browser__content_grid__widget_bi);

			case "dashboard_aps":
				return new NodeIcon(key, R.drawable.coco_assservice, R.drawable.content_browser__content_grid__widget_asservice);

			case "dashboard_toolbox":
				return new NodeIcon(key, R.drawable.coco_toolbox, R.drawable.content_browser__content_connection_icons__content_connection_grid_toolbox);

			case "settings":
				return new NodeIcon(key, R.drawable.coco_settings);

			case "RecentlyOpened":
				return new NodeIcon(key, R.drawable.coco_recents);

			case "Favorites":
				return new NodeIcon(key, R.drawable.coco_favorites);

			case "WidgetCopies":
				return new NodeIcon(key, R.drawable.coco_widget_copies, R.drawable.content_browser__content_grid__widget_copies);

			case "Offline":
				return new NodeIcon(key, R.drawable.coco_offline);

			default:
				return new NodeIcon("empty", null);
		}
	}

	/**
	 * The identifier must be assigned first, because equals/hashCode and the index
	 * entry all depend on it. The index always starts with the connection itself.
	 */
	public final void initIdentifier(String id, String connectionUniqueName) {
		// The guid is the id, and the unique name fills both remaining parts of the identifier.
		mUniqueItemIdentifier = new UniqueItemIdentifier(id, connectionUniqueName, connectionUniqueName);
		mIsLeaf = Boolean.FALSE;
		mContentType = ContentType.Folder;
		// The connection is its own content connection; insertChild uses it as the parent of
		// top-level nodes.
		mContentConnection = this;
		this.nodesByIdentifier.put(getUniqueItemIdentifier(), this);
	}

	/**
	 * Only a Contents connection with exactly one child remembers that child, and a child whose
	 * unique name is "PublicDashboards" takes the connection's name. In every other case
	 * publicDashboardsNode is left as it was rather than cleared.
	 */
	public final void cachePublicDashboards(List<ContentBrowserNode> children) {
		if (connectionType == TransitionType.Contents && children != null && children.size() == 1) {
			publicDashboardsNode = children.get(0);

			if (publicDashboardsNode != null && "PublicDashboards".equals(publicDashboardsNode.getUniqueName())) {
				publicDashboardsNode.setName(mName);
			}
		}
	}

	@Override
	public Cancelable getChildren(TaskCallback<List<ContentBrowserNode>> callback) {
		// This form always passes force as true.
		return getChildren(true, callback);
	}

	@Override
	public BackendRequest getChildren(boolean force, TaskCallback<List<ContentBrowserNode>> callback) {
		return loadChildren(force, BackendRequest.RequestOrigin.OTHERS, callback);
	}

	/**
	 * Returns null when it finishes synchronously, with cached or locally built children, and
	 * returns the backend request otherwise. Cached children are handed back unchanged, so force
	 * only matters once mChildren has been cleared, for example by refreshChildren.
	 */
	public BackendRequest loadChildren(boolean force, BackendRequest.RequestOrigin origin, TaskCallback<List<ContentBrowserNode>> callback) {

		if (mChildren != null) {
			if (callback != null) {
				callback.onSuccess(mChildren);
			}
			return null;
		}

		List<ContentBrowserNode> nodes;

		// Ordinals 5, 6 and 3 build their children locally, ordinals 8 and 9 throw, and every
		// other ordinal loads from the backend.
		switch (connectionType.ordinal()) {
			case 5: {
				String userKey = SessionManager.getInstance().dashboardState.appPreferences.getSessionId();
				// Builds one private folder holding the offline views for the current session id.
				ContentBrowserNode offlineViews = new CBOfflineFolderNode(Long.valueOf(-1L), AppUtils.getStringResource(R.string.offline_views), 0L, userKey,
						null, null, OfflineStore.OfflineContentType.OFFLINE_VIEWS);
				offlineViews.setPublic(false);
				// This is a fixed-size singleton list, so it cannot be added to or removed from
				// later.
				nodes = Collections.singletonList(offlineViews);

				cachePublicDashboards(nodes);

				mChildren = nodes;
				putNodes(mChildren);

				// Without an action, only the connection id extra is sent.
				sendUpdateBroadcast(null, null);
				if (callback != null) {
					callback.onSuccess(nodes);
				}
				return null;
			}
			// The settings connection lists the settings items, built locally.
			case 6: {
				nodes = SettingsMenuAdapter.createItems(this);
				mChildren = nodes;
				putNodes(mChildren);
				sendUpdateBroadcast(null, null);
				if (callback != null) {
					callback.onSuccess(nodes);
				}
				return null;
			}
			case 8:
			case 9: {
				throw new IllegalStateException("Recents and Favorites should be handled by RecfavContentConnection.");
			}
			case 3: {
				String userKey = SessionManager.getInstance().dashboardState.appPreferences.getSessionId();
				// Builds one private widget-copies folder for the current session id, with the
				// WidgetCopies icon.
				ContentBrowserNode widgetCopies = new CBOfflineFolderNode(Long.valueOf(-1L), AppUtils.getStringResource(R.string.edit_widget_copies), 0L,
						userKey, null, null, OfflineStore.OfflineContentType.WIDGET_COPIES, createNodeIcon("WidgetCopies"));
				widgetCopies.setPublic(false);
				nodes = Collections.singletonList(widgetCopies);

				cachePublicDashboards(nodes);

				mChildren = nodes;
				putNodes(mChildren);

				sendUpdateBroadcast(null, null);
				if (callback != null) {
					callback.onSuccess(nodes);
				}
				return null;
			}

			default: {
				// The backend result replaces mChildren through applyChildrenResult. Unlike the
				// local branches, this path does not add the children to the index.
				return BackendCommunicator.browseContent(force, this, new TaskCallback<ChildrenResult>() {
					@Override
					public void onSuccess(ChildrenResult result) {
						// hasMore and the optional widget are stored before the children are
						// applied; a null widget keeps the previous widgetNode.
						childrenFlag = result.hasMore;
						if (result.widget != null) {
							widgetNode = result.widget;
						}

						applyChildrenResult(ContentConnection2.this, result);
						cachePublicDashboards(result.children);

						if (callback != null) {
							// The callback receives mChildren after the public-dashboards rename
							// has been applied.
							callback.onSuccess(mChildren);
						}
					}

					@Override
					public void onCancelled() {
						if (callback != null) {
							callback.onCancelled();
						}
					}

					@Override
					public void onError(ApiError error) {
						if (callback != null) {
							callback.onError(error);
						}
					}
				}, false, origin);
			}
		}
	}

	/**
	 * Moves each selected node under targetNode, where null means the connection's top level, then
	 * sorts the target list. The source list comes from the first selected node's parent, so all
	 * selected nodes are expected to share it. An empty set makes next() throw
	 * NoSuchElementException.
	 */
	public void moveNodes(Set<ContentBrowserNode> selectedNodes, ContentBrowserNode targetNode) {
		ContentBrowserNode oldParent = selectedNodes.iterator().next().getParent();
		List<ContentBrowserNode> sourceNodes = (oldParent == null) ? getChildren() : oldParent.getChildren();
		List<ContentBrowserNode> targetNodes = (targetNode == null) ? getChildren() : targetNode.getChildren();

		for (ContentBrowserNode selectedNode : selectedNodes) {
			// setParent runs even when the target has no loaded children; the node is then
			// re-parented but not listed in the target.
			selectedNode.setParent(targetNode);
			if (targetNodes != null) {
				targetNodes.add(selectedNode);
			}
			sourceNodes.remove(selectedNode);
		}

		if (targetNodes != null) {
			Collections.sort(targetNodes);
		}
		sendUpdateBroadcast(null, null);
	}

	public boolean isLocalType() {
		return (connectionType.equals(TransitionType.Offline)) ||
				(connectionType.equals(TransitionType.Toolbox)) ||
				(connectionType.equals(TransitionType.WidgetCopies)) ||
				(connectionType.equals(TransitionType.Settings));
	}

	/**
	 * Ordinal 5 shows only when the offline store has items for the current configuration, and
	 * ordinal 3 only when the session has widget copies. Every other visible connection shows.
	 */
	public boolean shouldShow() {
		if (visible) {
			switch (connectionType.ordinal()) {
				case 5: {
					return OfflineStore.getInstance().hasCurrentConfigurationItems();
				}
				case 3: {
					OfflineStore offlineStore = OfflineStore.getInstance();
					boolean hasWidgetCopies;
					// The widget-copies check holds the offline store's monitor, so it cannot
					// interleave with other code synchronised on that store.
					synchronized (offlineStore) {
						hasWidgetCopies = offlineStore.hasWidgetCopies(SessionManager.getInstance().dashboardState.appPreferences.getSessionId());
					}
					return hasWidgetCopies;
				}
				default:
					return true;
			}
		}
		return false;
	}

	@Override
	public boolean isEnabled() {
		// Online means the silent logon state is not enabled and the offline manager reports
		// online; then every connection is enabled. Otherwise only ordinals 5, 6, 8 and 9 stay
		// enabled, and computeColor dims the rest.
		boolean isOnline = !SilentLogonManager.getInstance().logonState.enabled && OfflineManager.getInstance().isOnline();
		if (isOnline) {
			return true;
		}
		int ordinal = connectionType.ordinal();
		return ordinal == 5 || ordinal == 6 || ordinal == 8 || ordinal == 9;
	}

	@Override
	public void setChildren(List<ContentBrowserNode> children) {
		// Unlike loadChildren, this neither updates the index nor sends a broadcast.
		mChildren = children;
		cachePublicDashboards(children);
	}

	/**
	 * Indexes the node, looks up its parent in the index (the connection, for nodes without a
	 * parent) and inserts it into that parent's loaded children. The node stays indexed even when
	 * the parent is unknown or has no loaded children, and in that case it is not inserted.
	 */
	public void insertChild(ContentBrowserNode node, boolean sendBroadcast, Integer folderPosition) {
		nodesByIdentifier.put(node.getUniqueItemIdentifier(), node);

		Identifier nodeParent = node.getParent();
		if (nodeParent == null) {
			nodeParent = node.getContentConnection();
		}
		if (nodeParent == null) return;

		ContentBrowserNode parentNode = nodesByIdentifier.get(nodeParent.getUniqueItemIdentifier());
		if (parentNode == null) {
			return;
		}

		List<ContentBrowserNode> children = parentNode.getChildren();
		if (children == null) return;

		if (folderPosition != null) {
			// An out-of-range position counts as missing; for example, 5 with 3 children is
			// dropped.
			if (folderPosition < 0 || folderPosition > children.size()) {
				folderPosition = null;
			}
		}

		// A leaf without a position goes to the end, one unit past the last child's position; into
		// an empty list it keeps its own position.
		if (node.isLeaf() && (folderPosition == null)) {
			if (!children.isEmpty()) {
				node.setPosition((children.get(children.size() - 1).getPosition()) + 1);
			}
			children.add(node);
		} else {
			//If the position is not specified, compute it
			if (folderPosition == null) {
				folderPosition = children.size();
				for (int i = 0; i < children.size(); i++) {
					if (children.get(i).isLeaf()) {
						folderPosition = i;
						break;
					}
				}
			}

			//Folder
			if (!children.isEmpty()) {
				// The new position lies between its neighbours so that sorting keeps the order. At
				// the front it is half the first position (4 gives 2), at the end it is the last
				// position plus 1, and in between it is the mean (3 and 5 give 4).
				float position;
				if (folderPosition == 0) {
					position = children.get(0).getPosition();
					position /= 2;
				} else if (folderPosition == children.size()) {
					position = children.get(children.size() - 1).getPosition();
					position += 1;
				} else {
					float pos1 = children.get(folderPosition - 1).getPosition();
					float pos2 = children.get(folderPosition).getPosition();
					position = (pos1 + pos2) / 2;
				}
				node.setPosition(position);
			}
			children.add(folderPosition, node);
		}
		node.setParent(parentNode);

		if (sendBroadcast) {
			// Action 1 marks an insertion.
			sendUpdateBroadcast(1, node.getUniqueItemIdentifier());
		}
	}

	/**
	 * Scans the index comparing guid and connection unique name, both null-safe. The first match
	 * in hash-map order wins, and null means no match.
	 */
	public ContentBrowserNode findNode(String nodeId, String connectionUniqueName) {
		for(Map.Entry<UniqueItemIdentifier, ContentBrowserNode> entry : nodesByIdentifier.entrySet()){
			UniqueItemIdentifier uniqueItemIdentifier = entry.getKey();
			if(Objects.equals(nodeId, uniqueItemIdentifier.guid) && Objects.equals(connectionUniqueName, uniqueItemIdentifier.connectionUniqueName)){
				return entry.getValue();
			}
		}
		return null;
	}

	public ContentBrowserNode getNode(UniqueItemIdentifier uniqueItemIdentifier) {
		return nodesByIdentifier.get(uniqueItemIdentifier);
	}

	public void putNodes(List<ContentBrowserNode> nodes) {
		for (ContentBrowserNode node : nodes) {
			putNode(node);
		}
	}

	public void putNode(ContentBrowserNode node) {
		nodesByIdentifier.put(node.getUniqueItemIdentifier(), node);
	}

	/**
	 * Removes the node, then its loaded descendants depth first, from the index and optionally
	 * from favourites and recents, sending an action 2 broadcast for each. Descendants get
	 * despiseParent true, so they are not unlinked one by one; the iterator clears them from the
	 * list instead.
	 */
	public final void removeNode(ContentBrowserNode nodeToRemove, boolean removeFromPrefs, boolean despiseParent) {
		if (nodeToRemove == null) {
			return;
		}

		if (removeFromPrefs) {
			publishRemoval(nodeToRemove.getUniqueItemIdentifier(), nodeToRemove.getContentType());
		}

		this.nodesByIdentifier.remove(nodeToRemove.getUniqueItemIdentifier());

		if (!despiseParent) {
			ContentBrowserNode parentNode = nodeToRemove.getParent();
			if (parentNode != null) {
				parentNode.removeChild(nodeToRemove);
			} else if (mChildren != null) {
				mChildren.remove(nodeToRemove);
			}
		}

		sendUpdateBroadcast(2, nodeToRemove.getUniqueItemIdentifier());

		List<ContentBrowserNode> children = nodeToRemove.getChildren();
		if (children != null) {
			for (Iterator<ContentBrowserNode> iterator = children.iterator(); iterator.hasNext(); ) {
				ContentBrowserNode next = iterator.next();
				removeNode(next, removeFromPrefs, true);
				iterator.remove();
			}
		}
	}

	public final void publishRemoval(final UniqueItemIdentifier uii, final ContentType contentType) {
		// Builds a CollectionItem from the identifier and content type, and removes it from both
		// favourites and recents.
		AppPreferences prefs = dashboardStore.appPreferences;
		final CollectionItem ci = new CollectionItem(uii, contentType);
		prefs.removeFavorite(ci);
		prefs.removeRecent(ci);
	}

	@Override
	public Drawable getIconDrawable(IconProvider iconProvider, Context context) {
		// The error state overrides whatever icon the node has.
		if (hasError) {
			final int drawableId = R.drawable.content_browser__content__error;
			return AppUtils.getDrawableRes(drawableId);
		}

		return super.getIconDrawable(iconProvider, context);
	}


	/**
	 * Only a node found in the index under the dashboard's identifier is renamed and persisted;
	 * false means none was found.
	 */
	public boolean updateNode(Dashboard dashboard) {
		final ContentBrowserNode node = nodesByIdentifier.get(dashboard.getUniqueItemIdentifier());
		if (node != null) {
			node.setName(dashboard.getName());
			node.setUniqueName(dashboard.getUniqueName());
			persistNodeName(node);
			return true;
		}
		return false;
	}

	/**
	 * Replaces the connection's children with the backend result; size() is called unchecked, so
	 * the result list must not be null. A sole "PublicDashboards" child of a Contents connection
	 * is marked not public.
	 */
	public static void applyChildrenResult(ContentConnection2 cc, ChildrenResult childrenResult) {
		cc.mChildren = childrenResult.children;
		if(cc.mChildren.size() == 1 && cc.connectionType == TransitionType.Contents){
			ContentBrowserNode first = cc.mChildren.get(0);
			if (first.getUniqueName() != null && first.getUniqueName().equals("PublicDashboards")) {
				first.setPublic(false);
			}
		}
		cc.sendUpdateBroadcast(null, null);
	}

	@Override
	public Cancelable refreshChildren(TaskCallback<List<ContentBrowserNode>> callback) {
		// Clearing both caches makes the next load hit the backend. The index keeps only the
		// connection's own entry from initIdentifier.
		mChildren = null;
		publicDashboardsNode = null;
		nodesByIdentifier.clear();
		nodesByIdentifier.put(getUniqueItemIdentifier(), this);

		return getChildren(true, callback);
	}

	/**
	 * Fetches one node from the backend and passes the response to NodeResponseHandler for the
	 * callback. The request is started before it is returned, so the caller can cancel it.
	 */
	public Cancelable fetchNode(final String nodeId, final TaskCallback<ContentBrowserNode> callback) {

		URI uri = BackendCommunicator.buildContentUri(nodeId, null, Boolean.TRUE, this, 1, null, null);
		BackendRequest request = SessionManager.getInstance().createRequest(uri, new NodeResponseHandler(callback, this));

		request.execute();
		return request;
	}

	/**
	 * Searches the loaded tree first and, on a hit, answers synchronously and returns null.
	 * Otherwise it reloads the top level and searches the new children; onSuccess(null) means the
	 * node was still not found. The callback must not be null.
	 */
	public Cancelable findNodeAsync(final String nodeId, final TaskCallback<ContentBrowserNode> callback) {
		if (mChildren != null) {
			for (ContentBrowserNode child : mChildren) {
				ContentBrowserNode node = child.findCachedNode(nodeId);
				if (node != null) {
					callback.onSuccess(node);
					return null;
				}
			}
		}

		// The index is reset before the reload, while mChildren is kept until the response
		// arrives.
		nodesByIdentifier.clear();
		nodesByIdentifier.put(getUniqueItemIdentifier(), this);

		return BackendCommunicator.browseContent(true, this, new TaskCallback<ChildrenResult>() {
			@Override
			public void onSuccess(ChildrenResult result) {
				applyChildrenResult(ContentConnection2.this, result);

				childrenFlag = result.hasMore;
				if (result.widget != null) {
					widgetNode = result.widget;
				}

				cachePublicDashboards(result.children);

				for (ContentBrowserNode child : result.children) {
					ContentBrowserNode node = child.findCachedNode(nodeId);
					if (node != null) {
						callback.onSuccess(node);
						return;
					}
				}

				callback.onSuccess(null);
			}

			@Override
			public void onCancelled() {
				callback.onCancelled();
			}

			@Override
			public void onError(ApiError error) {
				callback.onError(error);
			}
		}, true, BackendRequest.RequestOrigin.OTHERS);
	}
	/**
	 * One backend browse result: the top-level children, whether the backend has more, and an
	 * optional widget node.
	 */
	public static class ChildrenResult {
		public List<ContentBrowserNode> children;
		public boolean hasMore;
		public CBWidgetNode widget;

		public ChildrenResult(List<ContentBrowserNode> children, boolean hasMore, CBWidgetNode widget) {
			this.children = children;
			this.hasMore = hasMore;
			this.widget = widget;
		}
	}

	/**
	 * Keys not listed here, such as "settings" and "empty", give null.
	 */
	public String getIconName() {
		String iconName = null;
		if (mNodeIcon != null && mNodeIcon.mKey != null) {
			switch (mNodeIcon.mKey) {
				case "dashboard_contents":
					iconName = "Dashboard";
					break;
				case "dashboard_modeling":
				case "dashboard-modeling":
					iconName = "modeling-widget";
					break;
				case "dashboard_plugin":
					iconName = "content-browser-content";
					break;
				case "dashboard_admin":
					iconName = "admin-widget";
					break;
				case "dashboard_asws":
					iconName = "asws-report";
					break;
				case "dashboard_aps":
					iconName = "aps-report";
					break;
				case "WidgetCopies":
					iconName = "WidgetCopies";
					break;
				default:
					break;
			}
		}
		return iconName;
	}

	public void persistNodeName(ContentBrowserNode node) {
		AppPreferences appPreferences = dashboardStore.appPreferences;
		// Saves the node's new name under its identifier, then sends an action 3 broadcast for it.
		appPreferences.renameItem(node.getUniqueItemIdentifier(), node.getName());
		sendUpdateBroadcast(3, node.getUniqueItemIdentifier());
	}

	/**
	 * Sends an in-process local broadcast. The node id extra is added only with an action, and the
	 * identifier is cast to Serializable, so the cast fails unless UniqueItemIdentifier implements
	 * it.
	 */
	public void sendUpdateBroadcast(Integer action, UniqueItemIdentifier childUII) {
		Intent intent = new Intent("Content connection update");
		intent.putExtra("Content connection update connection ID extra", this.mUniqueItemIdentifier.guid);
		if (action != null) {
			intent.putExtra("Content connection update action extra", action);
			intent.putExtra("Content connection update node ID extra", (Serializable) childUII);
		}
		LocalBroadcastManager.getInstance(ApplicationState.instance).sendBroadcast(intent);
	}

}
