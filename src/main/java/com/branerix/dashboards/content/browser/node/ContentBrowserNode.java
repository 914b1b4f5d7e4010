package com.branerix.dashboards.content.browser.node;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.branerix.Dashboards.R;
import com.branerix.dashboards.backend_communicator.BackendRequest;
import com.branerix.dashboards.backend_communicator.BackendCommunicator;
import com.branerix.dashboards.backend_communicator.UrlBuilder;
import com.branerix.dashboards.dashboard.model.Identifier;

import infor.AppUtils;
import infor.Cancelable;
import infor.MenuNode;
import infor.ApiError;
import infor.IconProvider;
import infor.ContentConnection2;
import infor.SessionManager;
import infor.MenuRow;
import infor.SerializableValue;
import infor.ContentType;
import infor.SettingsJsonParser;
import infor.UniqueItemIdentifier;
import infor.EmptyHolderTwo;
import infor.TaskCallback;
import infor.JsonErrors;
import infor.ChildNodesCallback2;
import infor.TransitionType;

import java.io.Serializable;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Representation of a node from the Dashboard's Content Browser.
 */
public class ContentBrowserNode extends Identifier implements Comparable<ContentBrowserNode>, Serializable, MenuNode {

	/**
	 * The uniqueName of "Public dashboards".
	 */
	public static final String PUBLIC_DASHBOARDS_UNIQUE = "PublicDashboards";

	/**
	 * Whether this node is public; only public nodes are part of the path built by {@link #getPathRelativeTo}.
	 */
	public boolean mPublic = true;

	/**
	 * NodeIcon of this node.
	 */
	public NodeIcon mNodeIcon = NodeIcon.fromContentBrowserNodeKey(null);

	/**
	 * Icon URL of this content node.
	 */
	public String mIconUrl;

	/**
	 * Icon of this content node.
	 */
	public Bitmap mIcon;

	/**
	 * Position of this content item.
	 */
	public float mPosition;


	/**
	 * Query of this content item.
	 */
	public String mQuery;

	/**
	 * Defines if selecting this node has any effect (if it can be used to set the menu selection).
	 */
	private boolean mEnabled = true;

	/**
	 * Parent of this node.
	 */
	public ContentBrowserNode mParent = null;

	/**
	 * List of children of this node. Null if this node has no cached children.
	 */
	public List<ContentBrowserNode> mChildren = null;

	/**
	 * Defines if this node has no cached children, but if it has children or not (not if any children are cached).
	 */
	public Boolean mIsLeaf;

	/**
	 * Creates a content browser node from a JSON object.
	 *
	 * @param jsonObject	Source JSON object.
	 */
	public ContentBrowserNode(JSONObject jsonObject, ContentConnection2 contentConnection) {
		super(SettingsJsonParser.optString(jsonObject, "id"),
				SettingsJsonParser.optString(jsonObject, "unique"),
				contentConnection);
		// This runs from the constructor, so an override in a subclass runs before that subclass's
		// own field initializers.
		this.initFieldsFromJSON(jsonObject);
	}

	/**
	 * Updates id, uniqueName and other fields from JSON object.
	 *
	 * @param jsonObject 	Source JSON object.
	 */
	public final void updateFromJSON(JSONObject jsonObject) {
		// The identifier object is changed in place, so every holder of this node's identifier
		// sees the new GUID and unique name.
		mUniqueItemIdentifier.guid = SettingsJsonParser.optString(jsonObject, "id");
		mUniqueItemIdentifier.uniqueName = SettingsJsonParser.optString(jsonObject, "unique");
		// Fields are re-read only after the identifier has been updated; initFieldsFromJSON never
		// touches guid or uniqueName.
		this.initFieldsFromJSON(jsonObject);
	}

	/**
	 * Initializes fields of the node from a JSON object.
	 *
	 * @param jsonObject 	Source JSON object.
	 */
	public void initFieldsFromJSON(JSONObject jsonObject) {
		this.mName = SettingsJsonParser.optString(jsonObject, "text");
		this.mDescription = SettingsJsonParser.optString(jsonObject, "description");
		// A missing "leaf" key marks the node as a leaf, so it will not be shown as expandable
		// until the server says otherwise.
		this.mIsLeaf = SettingsJsonParser.optBooleanOrDefault(jsonObject, "leaf", Boolean.TRUE);
		this.mIconUrl = SettingsJsonParser.optString(jsonObject, "icon");
		// A missing "position" sorts the node as 0.0 among its siblings.
		this.mPosition = SettingsJsonParser.optFloatOrDefault(jsonObject, "position", 0.0F);
		this.mQuery = SettingsJsonParser.optString(jsonObject, "query");
		// mPermission is only replaced when the key is present, so an update without "permission"
		// keeps the earlier value.
		if (jsonObject.has("permission")) {
			this.mPermission = new SerializableValue(SettingsJsonParser.optInteger(jsonObject, "permission"));
		}
	}

	public ContentBrowserNode() {

	}

	/**
	 * Creates a content browser node from a set of values.
	 *
	 * @param guid           GUID of the node.
	 * @param name           Name of the node.
	 * @param uniqueName     UniqueName of the node.
	 * @param description    Description of the node.
	 * @param isLeaf         {@code Boolean.TRUE} if the node represents a single content item, {@code Boolean.FALSE} for folders that have
	 *                       children, {@code null} if there is no information about how many children the node has.
	 * @param contentConnection ContentConnection of which the node is part of.
	 */
	public ContentBrowserNode(String guid, String name, String uniqueName, String description, Boolean isLeaf, ContentConnection2 contentConnection) {
		super(guid, uniqueName, contentConnection);
		this.mName = name;
		this.mDescription = description;
		this.mIsLeaf = isLeaf;
	}

	public ContentBrowserNode(UniqueItemIdentifier mUniqueItemIdentifier,
							  ContentConnection2 mContentConnection) {
		super(mUniqueItemIdentifier, mContentConnection);
	}

	public ContentBrowserNode(String mGuid, String mUniqueName, ContentConnection2 mContentConnection) {
		super(mGuid,mUniqueName, mContentConnection);
	}

	/**
	 * Parses a JSON representation of a single node of the Content Tree into a {@link ContentBrowserNode} tree.
	 *
	 * @param node          	JSON object of the single node to be parsed.
	 * @param contentConnection ContentConnection of which the node will be part of.
	 * @return the representation of the node as a {@link ContentBrowserNode} object.
	 */
	public static ContentBrowserNode createFromJSON(JSONObject node, ContentConnection2 contentConnection) {
		// Only "folder", "dashboard" and "widget" are accepted; any other alias throws
		// IllegalStateException, and a null alias makes the string switch throw
		// NullPointerException.
		String typeAlias = SettingsJsonParser.optString(node, "type");
		ContentBrowserNode cbn = null;
		switch (typeAlias) {
			case "folder":
				cbn = new CBFolderNode(node, contentConnection);
				break;
			case "dashboard":
				cbn = new CBDashboardNode(node, contentConnection);
				break;
			case "widget":
				cbn = new CBWidgetNode(node, contentConnection);
				break;
			default:
				throw new IllegalStateException("Unexpected type of node: " + typeAlias);
		}

		//put the node to map
		contentConnection.nodesByIdentifier.put(cbn.getUniqueItemIdentifier(), cbn);
		return cbn;
	}


	/**
	 * Calls {@code createFromJSON()} and then sets contentConnection field of the created object.
	 *
	 * @param  node        	Parsed node.
	 * @param contentConnection ContentConnection of which the node will be part of.
	 * @return the representation of the node as a {@link ContentBrowserNode} object.
	 */
	public static ContentBrowserNode createFromJSONInConnection(JSONObject node, ContentConnection2 contentConnection) {
		ContentBrowserNode contentBrowserNode = ContentBrowserNode.createFromJSON(node, contentConnection);
		contentBrowserNode.setContentConnection(contentConnection);
		return contentBrowserNode;
	}


	/**
	 * Calls {@code createFromJSON()} and then sets mParent and ContentConnection fields of the created object.
	 *
	 * @param  node        	Parsed node.
	 * @param  parentNode	Parent of the parsed node.
	 * @param contentConnection ContentConnection of which the node will be part of.
	 * @return the representation of the node as a {@link ContentBrowserNode} object.
	 */
	public static ContentBrowserNode createFromJSONInParent(JSONObject node, ContentBrowserNode parentNode, ContentConnection2 contentConnection) {
		if (parentNode == null) { throw new IllegalStateException("Cannot call with null parent"); }
		ContentBrowserNode contentBrowserNode = ContentBrowserNode.createFromJSON(node, contentConnection);
		contentBrowserNode.setParent(parentNode);
		// The connection is taken from the parent, not from the argument, although the argument's
		// map is the one the node was registered in.
		contentBrowserNode.setContentConnection(parentNode.getContentConnection());
		return contentBrowserNode;
	}

	/**
	 * Creates a new folder node from provided {@code jsonObject}, {@code name}, {@code description} and {@code parentNode}.
	 * @param jsonObject JSONObject from which is a new folder created.
	 * @param name The new folder name.
	 * @param description The new folder description.
	 * @param parentNode The new folder parent.
	 *
	 * @return a new folder {@link ContentBrowserNode}.
	 */
	public static CBFolderNode createNewFolderFromJSON(JSONObject jsonObject, String name, String description, ContentBrowserNode parentNode) {
		JSONObject jsonObjectData = SettingsJsonParser.optJSONObject(jsonObject, "data");
		// The folder always joins the session's active connection, whatever connection parentNode
		// belongs to.
		ContentConnection2 rootNode = SessionManager.getInstance().dashboardState.homeContent;
		CBFolderNode cbn = new CBFolderNode(jsonObjectData, rootNode);
		cbn.mName = name;
		cbn.mDescription = description;
		// Name and description from the arguments override the values read from the JSON "data"
		// object.
		cbn.mIsLeaf = Boolean.FALSE;
		cbn.mParent = parentNode;
		// An empty, non-null child list counts as cached, so getChildren answers from it without a
		// server request.
		cbn.mChildren = new ArrayList<>();

		// Registered after the JSON fields are read, so the map key uses the identifier from
		// "data".
		rootNode.nodesByIdentifier.put(cbn.getUniqueItemIdentifier(), cbn);
		return cbn;
	}

	//***************************************** MENU NODE *****************************************
	public MenuRow getRoot() {
		return mContentConnection;
	}

	@Override
	public boolean isPublic() {
		return this.mPublic;
	}

	public void setPublic(boolean isPublic) {
		this.mPublic = isPublic;
	}

	/**
	 * Gets the flag which defines whether selecting this node has any effect
	 * (if it can be used to set the menu selection).
	 *
	 * @return Whether this node is enabled.
	 */
	@Override
	public boolean isEnabled() {
		return this.mEnabled;
	}

	/**
	 * Sets whether selecting this node has any effect
	 * (if it can be used to set the menu selection).
	 *
	 * @param isEnabled Whether selecting this node has any effect.
	 */
	public void setEnabled(boolean isEnabled) {
		this.mEnabled = isEnabled;
	}

	/**
	 * @return the {@link Drawable} object with the node type icon.
	 */
	@Override
	public Drawable getIconDrawable(IconProvider context, Context resources) {
		Integer id = getIconDrawableId(context);
		// The default NodeIcon has null ids, so nodes with no known icon key get no drawable.
		if (id == null) { return null; }
		return resources.getDrawable(id);
	}

	/**
	 * Gets the drawable resource id of the icon for the given node type.
	 *
	 * @param context the node type
	 * @return the drawable resource id, or null if there is none
	 */
	public Integer getIconDrawableId(IconProvider context) {
		Integer resourceId;
		// List_SECONDARY and any other provider yield null here; the secondary slot is served by
		// getSecondaryIconDrawable.
		switch (context) {
			case LIST:
				resourceId = this.mNodeIcon.mListIconDrawableId;
				break;

			case LARGE_LIST:
				resourceId = this.mNodeIcon.mGridIconDrawableId;
				break;

			default:
				return null;
		}

		return resourceId;
	}

	/**
	 * @return the {@link Bitmap} object with the node real icon.
	 */
	@Override
	public Bitmap getIconBitmap(IconProvider context) {
		return this.getIconBitmap();
	}

	/**
	 * @return the {@link Bitmap} object with the node real icon.
	 */
	public Bitmap getIconBitmap() {
		return this.mIcon;
	}

	/**
	 * @return the {@link Drawable} object with the secondary node type icon.
	 */
	@Override
	public Drawable getSecondaryIconDrawable(IconProvider context, Context resources) {
		Integer id;
		// The list icon is returned here only for List_SECONDARY, mirroring getIconDrawableId,
		// which returns it for List_PRIMARY.
		switch (context) {
			case LARGE_LIST:
				id = this.mNodeIcon.mListIconDrawableId;
				break;
			case LIST:
			default:
				id = null;
				break;
		}

		return (id != null) ? resources.getDrawable(id) : null;
	}

	/**
	 * @return the {@link Bitmap} object with the node real secondary icon.
	 */
	@Override
	public Bitmap getSecondaryIconBitmap(IconProvider context) {
		return null;
	}

	/**
	 * Gets the badge on root (non child) nodes. Not useful for actual content nodes.
	 *
	 * @return The badge info object
	 */
	@Override
	public EmptyHolderTwo getBadge() {
		return null;
	}

	/**
	 * @return the description from the node to be displayed in a menu fragment.
	 */
	@Override
	public String getDescriptionForMenuFragment() {
		String description = null;
		// The description is shown only for offline items, widget templates on a connection whose
		// connectionKind is 2, and items inside Recents or Favorites connections; otherwise null.
		if (this.mContentType == ContentType.OfflineView
				|| this.mContentType == ContentType.OfflinePDF
				|| (this.mContentType == ContentType.WidgetTemplate && this.mContentConnection.colorKind == 2)
				|| this.mContentConnection.connectionType == TransitionType.Recents
				|| this.mContentConnection.connectionType == TransitionType.Favorites) {
			description = this.mDescription;
		}

		return description;
	}


	/**
	 * @return the secondary description from the node to be displayed in a menu fragment.
	 */
	@Override
	public String getSecondaryDescriptionForMenuFragment() {
		return null;
	}

	/**
	 * Gets color of the badge.
	 *
	 * @param forceActiveColor {@code true} to get active color, {@code false} to get appropriate color.
	 * @return color of the node, or null if the node has no special background color.
	 */
	@Override
	public Integer getNodeColor(boolean forceActiveColor) {
		return null;
	}


	//***************************************** OTHER *****************************************
	public static class NodeIcon {

		/**
		 * Dashboard icon key.
		 */
		public static final String DASHBOARD_ICON_KEY = "Dashboard";

		/**
		 * Folder icon key.
		 */
		public static final String FOLDER_ICON_KEY = "Folder";

		/**
		 * Widget copies icon key.
		 */
		public static final String WIDGET_COPIES_ICON_KEY = "WidgetCopies";

		/**
		 * Offline content icon key.
		 */
		public static final String OFFLINE_ICON_KEY = "Offline";

		/**
		 * PDF content icon key.
		 */
		public static final String PDF_ICON_KEY = "PDF";

		public static final String RECENTLY_OPENED_KEY = "RecentlyOpened";
		public static final String FAVORITES_KEY = "Favorites";

		/**
		 * Key as it comes from the server.
		 */
		public static final String SERVER_KEY_DASHBOARD_DASH_MODELING = "dashboard-modeling";
		public static final String SERVER_KEY_MODELING_WIDGET = "modeling-widget";
		public static final String SERVER_KEY_APS_REPORT = "aps-report";
		public static final String SERVER_KEY_ASWS_REPORT = "asws-report";
		public static final String SERVER_KEY_ADMIN_WIDGET = "admin-widget";
		public static final String SERVER_KEY_CONTENT_BROWSER_CONTENT = "content-browser-content";
		public static final String SERVER_KEY_DASHBOARD_WEBVIEW = "dashboard-webview";
		public static final String SETTINGS_KEY = "settings";

		/**
		 * Resource key of the node.
		 */
		public String mKey;


		/**
		 * Drawable resource id for list icon version.
		 */
		public Integer mListIconDrawableId;

		/**
		 * Drawable resource id for grid icon version.
		 */
		public Integer mGridIconDrawableId;

		/**
		 * Drawable resource id for without permission icon version.
		 */
		public Integer mWithoutPermissionIconDrawableId;

		/**
		 * Drawable resource id for active icon version.
		 */
		public Integer mActiveIconDrawableId;

		/**
		 * Creates an NodeIcon with no grid icon version.
		 *
		 * @param key			Resource key of the node.
		 * @param resourceId	Drawable resource id for list icon version.
		 */
		public NodeIcon(String key, Integer resourceId) {
			// The single id serves both the list and the grid versions.
			this.mKey = key;
			this.mListIconDrawableId = resourceId;
			this.mGridIconDrawableId = resourceId;
		}

		/**
		 * Creates an NodeIcon.
		 *
		 * @param key							Resource key of the node.
		 * @param listIconDrawableResourceId	Drawable resource id for list icon version.
		 * @param gridIconDrawableResourceId	Drawable resource id for grid icon version.
		 */
		public NodeIcon(String key, Integer listIconDrawableResourceId, Integer gridIconDrawableResourceId) {
			this.mKey = key;
			this.mListIconDrawableId = listIconDrawableResourceId;
			// A null grid id falls back to the list id, so both are null only when the list id is
			// null too.
			this.mGridIconDrawableId = gridIconDrawableResourceId != null
					? gridIconDrawableResourceId : listIconDrawableResourceId;
		}

		/**
		 * Creates a NodeIcon.
		 *
		 * @param key											Resource key of the node.
		 * @param listIconDrawableResourceId					Drawable resource id for list icon version.
		 * @param gridIconDrawableResourceId					Drawable resource id for grid icon version.
		 * @param withoutPermissionIconDrawableResourceId		Drawable resource id for without permission icon version.
		 */
		public NodeIcon(String key, Integer listIconDrawableResourceId, Integer gridIconDrawableResourceId, Integer withoutPermissionIconDrawableResourceId) {
			this(key, listIconDrawableResourceId, gridIconDrawableResourceId);
			this.mWithoutPermissionIconDrawableId = withoutPermissionIconDrawableResourceId;
		}

		/**
		 * Creates a NodeIcon.
		 *
		 * @param key											Resource key of the node.
		 * @param listIconDrawableResourceId					Drawable resource id for list icon version.
		 * @param gridIconDrawableResourceId					Drawable resource id for grid icon version.
		 * @param withoutPermissionIconDrawableResourceId		Drawable resource id for without permission icon version.
		 * @param activeIconDrawableResourceId					Drawable resource id for active icon version.
		 */
		public NodeIcon(String key, Integer listIconDrawableResourceId, Integer gridIconDrawableResourceId, Integer withoutPermissionIconDrawableResourceId, Integer activeIconDrawableResourceId) {
			this(key, listIconDrawableResourceId, gridIconDrawableResourceId, withoutPermissionIconDrawableResourceId);
			this.mActiveIconDrawableId = activeIconDrawableResourceId;
		}

		/**
		 * Gets the NodeIcon for node with specified key.
		 *
		 * @param key	Node key.
		 * @return NodeIcon for node with specified key.
		 */
		public static NodeIcon fromContentBrowserNodeKey(String key) {
			// A null or unknown key falls through to the default icon, whose key and ids are all
			// null.
			if (key != null) {
				switch (key) {
					case FOLDER_ICON_KEY:
						return new NodeIcon(key, R.drawable.content_browser__content__folder, R.drawable.content_browser__content_grid__folder, R.drawable.content_browser__content__folder_no_rights);
					case DASHBOARD_ICON_KEY:
						// Dashboards have no 'without permission' icon but do have an active one.
						return new NodeIcon(key, R.drawable.content_browser__content__dashboard, R.drawable.content_browser__content__dashboard, null, R.drawable.content_browser__content__dashboard_active);
					case WIDGET_COPIES_ICON_KEY:
						return new NodeIcon(key, R.drawable.icon_bar__share__widget_copy, R.drawable.content_browser__content_grid__widget_copies);
					// Both modeling keys share one icon.
					case SERVER_KEY_DASHBOARD_DASH_MODELING:
					case SERVER_KEY_MODELING_WIDGET:
						return new NodeIcon(key, R.drawable.content_browser__content__modelling);
					case SERVER_KEY_ASWS_REPORT:
						return new NodeIcon(key, R.drawable.content_browser__content__widget_bi);
					case SERVER_KEY_APS_REPORT:
						return new NodeIcon(key, R.drawable.content_browser__content__widget_asservice);
					case SERVER_KEY_ADMIN_WIDGET:
						return new NodeIcon(key, R.drawable.content_browser__content__widget_administration);
					case SERVER_KEY_CONTENT_BROWSER_CONTENT:
						return new NodeIcon(key, R.drawable.content_browser__content__widget_plugin);
					case SERVER_KEY_DASHBOARD_WEBVIEW:
						return new NodeIcon(key, R.drawable.content_browser__content__globe);
					case PDF_ICON_KEY:
						return new NodeIcon(key, R.drawable.content_browser__content__pdf);
					case OFFLINE_ICON_KEY:
						return new NodeIcon(key, R.drawable.offline_icon);
				}
			}

			// default icon
			return new NodeIcon(null, null);
		}

		/**
		 * Gets the NodeIcon for the dashboard node.
		 *
		 * @return	NodeIcon for the dashboard node.
		 */
		public static NodeIcon getDashboardNodeIcon() {
			return fromContentBrowserNodeKey(DASHBOARD_ICON_KEY);
		}

		/**
		 * Gets the NodeIcon for the folder node.
		 *
		 * @return	NodeIcon for the folder node.
		 */
		public static NodeIcon getFolderNodeIcon() {
			return fromContentBrowserNodeKey(FOLDER_ICON_KEY);
		}


	}

	@Override
	public ContentBrowserNode getParent() {
		return mParent;
	}

	@Override
	public String getParentId() {
		return this.mParent == null ? null : this.mParent.getGuid();
	}

	/**
	 * @return The list of children of this node.
	 * In case the children are not cached they are fetched from the server.
	 */
	public Cancelable getChildren(TaskCallback<List<ContentBrowserNode>> callback) {
		// Sends the request immediately when the children are not cached.
		return this.getChildren(true, callback);
	}

	public BackendRequest getChildren(boolean startMessage, final TaskCallback<List<ContentBrowserNode>> taskCallback) {
		// Cached children are delivered synchronously and null is returned, so a null result means
		// the callback has already run.
		if (this.mChildren != null) {
			if (taskCallback != null) {
				taskCallback.onSuccess(this.mChildren);
			}
		} else {
			// Wraps the caller's callback so that a successful fetch is cached in mChildren before
			// the caller is told; taskCallback may be null.
			TaskCallback<List<ContentBrowserNode>> rt = new TaskCallback<List<ContentBrowserNode>>() {

				@Override
				public void onCancelled() {
					if (taskCallback != null) {
						taskCallback.onCancelled();
					}
				}

				@Override
				public void onError(ApiError e) {
					if (taskCallback != null) {
						taskCallback.onError(e);
					}
				}

				@Override
				public void onSuccess(List<ContentBrowserNode> result) {
					ContentBrowserNode.this.mChildren = result;
					if (taskCallback != null) {
						taskCallback.onSuccess(result);
					}
				}
			};
			URI serviceUri = BackendCommunicator.buildContentUri("", this.getGuid(), Boolean.FALSE, this.getContentConnection(), 1, null, null);
			BackendRequest rRequest = SessionManager.getInstance().createRequest(serviceUri, new ChildNodesCallback2(this, rt));
			// With startMessage false the request is only built and the caller must start it;
			// mChildren stays null until it succeeds.
			if (startMessage) {
				rRequest.start2();
			}
			return rRequest;
		}

		// callback on Success was already called
		return null;
	}

	public Cancelable refreshChildren(TaskCallback<List<ContentBrowserNode>> taskCallback) {
		// Only the direct children are removed from the connection's map; deeper cached nodes stay
		// registered.
		if (this.mChildren != null) {
			ContentConnection2 root = this.mContentConnection;
			for (ContentBrowserNode node : this.mChildren) {
				root.nodesByIdentifier.remove(node.getUniqueItemIdentifier());
			}
			this.mChildren = null;
		}

		// With mChildren now null, this always goes to the server.
		return this.getChildren(taskCallback);
	}


	/**
	 * Removes child.
     * @param node Node to be removed.
     */
	public void removeChild(ContentBrowserNode node) {
		// Requires cached children; with mChildren null this throws NullPointerException.
		this.mChildren.remove(node);
	}

	/**
	 * Gets children.
	 *
	 * @return the children
	 */
	public List<ContentBrowserNode> getChildren() {
		return mChildren;
	}

	/**
	 * Sets children.
	 *
	 * @param childNodes the child nodes
	 */
	public void setChildren(List<ContentBrowserNode> childNodes) {
		this.mChildren = childNodes;
	}

	/**
	 * Deep searching.
	 *
	 * @param uniqueName Unique name to search in a node.
     * @return Found node.
     */
	public ContentBrowserNode findCachedNode(String uniqueName) {
		//this node fulfills the condition
		if (Objects.equals(this.mUniqueItemIdentifier.uniqueName, uniqueName)) {
			return this;
		} else {
			
			// Depth-first through cached children only; subtrees that were never fetched are not
			// searched and nothing is requested.
			List<ContentBrowserNode> allSubItems = this.mChildren;
			//if this node is without children
			if (allSubItems == null) {
				return null;
			}
			for (ContentBrowserNode item : allSubItems) {
				ContentBrowserNode nodeWithTitle = item.findCachedNode(uniqueName);
				if (nodeWithTitle != null) {
					return nodeWithTitle;
				}
			}
		}
		return null;
	}

	/**
	 * Checks whether this node or any of its cached descendants has the given GUID.
	 *
	 * @param guid GUID to search for.
	 * @return {@code true} if the node was found, otherwise {@code false}.
	 */
	public boolean isOrContainsNode(String guid) {
		if (Objects.equals(this.mUniqueItemIdentifier.guid, guid)) {
			return true;
		}
		// Without cached children only this node's own GUID is checked.
		if (this.mChildren != null) {
			// breadth-first search through the cached children
			LinkedList<ContentBrowserNode> queue = new LinkedList<>();
			queue.add(this);
			while (!queue.isEmpty()) {
				List<ContentBrowserNode> children = queue.pollFirst().getChildren();
				if (children != null) {
					for (ContentBrowserNode child : children) {
						// Children are compared with equals on their own GUID, so each cached
						// child must have a non-null GUID.
						if (child.getGuid().equals(guid)) {
							return true;
						}
						queue.add(child);
					}
				}
			}
		}
		return false;
	}


	/**
	 * Gets the string representation of the path from the base node to the parent of this node.
	 * Only public nodes are part of the path.
	 *
	 * @param includeSelf		Whether to continue with the content connection when the chain of parents ends.
	 * @param baseNode			The node at which the path starts (not included), or null for the whole path.
	 *
	 * @return Path to the parent including the name of the parent, or the current folder text if the path is empty.
	 */
	public String getPathRelativeTo(ContentBrowserNode baseNode, boolean includeSelf) {
		ContentBrowserNode pathElement = mParent;
		// With includeSelf, a node that has no parent starts the walk at its content connection
		// instead, unless it is a connection itself.
		if (includeSelf && pathElement == null && !(this instanceof ContentConnection2)) {
			pathElement = this.mContentConnection;
		}

		StringBuilder path = new StringBuilder();
		// The walk stops at the first node with a null GUID or at the base node, which is not
		// included in the path.
		while (pathElement != null && pathElement.getGuid() != null && (baseNode == null || !pathElement.getGuid().equals(baseNode.getGuid()))) {
			// Non-public nodes are skipped in the text but the walk still goes on through their
			// parents.
			if (pathElement.isPublic()) {
				// Names are prepended, so a chain connection "Main" to folder "Reports" to this
				// node gives "/Main/Reports".
				path.insert(0, pathElement.getName());
				path.insert(0, "/");
			}

			// When the parent chain ends below a connection, the walk continues at the connection;
			// the connection then goes on to its own parent.
			if (includeSelf && pathElement.getParent() == null && !(pathElement instanceof ContentConnection2)) {
				pathElement = this.mContentConnection;
			} else {
				pathElement = pathElement.getParent();
			}
		}

		String pathStr = path.toString();
		if (pathStr.length() == 0) {
			// An empty path, for example a direct child of the base node, is shown as the
			// current-folder text.
			pathStr = AppUtils.getStringResource(R.string.search_current_folder);
		}

		return pathStr;
	}

	/**
	 * Gets the icon url of this content node.
	 *
	 * @return The icon url of this content node.
	 */
	public String getIconUrl() {
		return this.mIconUrl;
	}

	/**
	 * Gets the nodeIcon's key.
	 *
	 * @return the node's NodeIcon key
	 */
	public String getNodeIconKey() {
		// An explicit key on the NodeIcon wins; the default icon has a null key, so its nodes fall
		// back to the content type.
		if (this.mNodeIcon != null && this.mNodeIcon.mKey != null) {
			return this.mNodeIcon.mKey;
		}

		// mContentType must be set here; a null value makes the switch throw NullPointerException.
		switch (this.mContentType) {
			case Dashboard:
				return NodeIcon.DASHBOARD_ICON_KEY;
			case Folder:
			case OfflineFolder:
				return NodeIcon.FOLDER_ICON_KEY;
			case OfflineView:
			case OfflinePDF:
				return NodeIcon.OFFLINE_ICON_KEY;
			default:
				// Other content types use the connection's icon key, or null when there is no
				// connection.
				if (null != mContentConnection) {
					return mContentConnection.getIconName();
				}
		}

		return null;
	}

	/**
	 * Gets position of this content item.
	 *
	 * @return Position of this content item.
	 */
	public float getPosition() {
		return mPosition;
	}

	/**
	 * Sets position of this content item.
	 *
	 * @param position Position of this content item.
	 */
	public void setPosition(float position) {
		this.mPosition = position;
	}

	/**
	 * Sets the position and forces an update of positions of items in parent lists.
	 *
	 * @param position Position of this content item.
	 */
	public void setPositionAndSortParentsChildren(Float position) {
		// Unboxes position, so null throws NullPointerException before anything is sorted.
		this.setPosition(position);
		if (this.mParent != null) {
			// Sorting uses compareTo, so the sibling list (the parent's, or the connection's for
			// top-level nodes) must be cached.
			Collections.sort(this.mParent.getChildren());
		} else {
			Collections.sort(this.mContentConnection.getChildren());
		}
	}

	/**
	 * Sets mIcon field to the given {@code bitmap} object.
	 *
	 * @param bitmap Bitmap to be set to mIcon field of this node.
	 */
	public void setIcon(Bitmap bitmap) {
		mIcon = bitmap;
	}

	/**
	 * Gets query of this content item.
	 *
	 * @return Query of this content item.
	 */
	public String getQuery() {
		return mQuery;
	}

	/**
	 * Sets the mParent field to the given value.
	 *
	 * @param parentNode The parent content browser node.
	 */
	public void setParent(ContentBrowserNode parentNode) {
		this.mParent = parentNode;
	}

	/**
	 * Defines if this node has no cached children, but if it has children or not.
	 *
	 * @return Defines if this node has no cached children.
	 */
	@Override
	public boolean isLeaf() {
		// Unboxes mIsLeaf, which the constructors allow to be null; it must be set before this is
		// called.
		return this.mIsLeaf;
	}

	/**
	 * Sets the mIsLeaf field to the given value.
	 *
	 * @param isLeaf {@code true} if this note is leaf, {@code false} if it's not.
	 */
	public void setLeaf(Boolean isLeaf) {
		this.mIsLeaf = isLeaf;
	}


	/**
	 * Gets the resource id to be displayed in the node as 'without permission' (typically shown in grid navigation).
	 *
	 * @return The resource id to be displayed in the node as 'without permission' (typically shown in grid navigation).
	 */
	public Integer getWithoutPermissionIconDrawableId() {
		return this.mNodeIcon.mWithoutPermissionIconDrawableId;
	}

	public Integer getActiveIconDrawableId() {
		return this.mNodeIcon.mActiveIconDrawableId;
	}

	@Override
	public int compareTo(ContentBrowserNode another) {
		// Folders always sort before non-folders, whatever their positions.
		if (!isFolder(this.mContentType) && isFolder(another.getContentType())) {
			return 1;
		}
		if (isFolder(this.mContentType) && !isFolder(another.getContentType())) {
			return -1;
		}
		// Positions closer than 0.01 count as equal: 1.0 and 1.005 give 0, 1.0 and 2.0 give -1.
		if (Math.abs(this.mPosition - another.mPosition) < 0.01F) {
			return 0;
		} else {
			return (this.mPosition - another.mPosition) < 0 ? -1 : 1;
		}
	}

    /**
     * Checks whether a {@code contentType} is folder.
     *
     * @param contentType   Type to check.
     * @return {@code true} if the {@code contentType} is folder, otherwise {@code false}.
     */
	private static boolean isFolder(ContentType contentType) {
		switch (contentType) {
			case OfflineFolder:
			case Folder:
				return true;

			default:
				return false;
		}
	}

	@Override
	public String getId() {
		// The menu id is the identifier's string form, not the bare GUID.
		return this.mUniqueItemIdentifier.toString();
	}

    @Override
    public BackendRequest duplicateItem(final String name,
                                        final String unique,
                                        final String description,
                                        final ContentBrowserNode targetCategory,
                                        final ContentBrowserNode target,
                                        boolean startMessage,
                                        final TaskCallback<Object> taskCallback) {
        try {
            JSONObject content = new JSONObject();
            content.put("location", targetCategory.getName());
            content.put("name", name);
            content.put("text", name);
            content.put("unique", unique);
            content.put("description", description);
            // targetId and parentId both carry the target node's GUID; targetCategory supplies
            // only the location name.
            content.put("targetId", target.getGuid());
            content.put("parentId", target.getGuid());

            ContentConnection2 activeContentConnection = SessionManager.getInstance().dashboardState.homeContent;
            String body = content.toString();
            SessionManager sessionManager = SessionManager.getInstance();
            URI serviceUri = null;
            try {
                // The endpoint uses the active session connection's GUID plus this node's GUID and
                // content type alias.
                serviceUri = UrlBuilder.buildUri(UrlBuilder.Endpoint.DUPLICATE_NODE, null, false, true, activeContentConnection.getGuid(), null, new String[] { this.getGuid(), this.mContentType.alias });
            } catch (MalformedURLException | URISyntaxException e) {
                // the request is created with a null URI
            }
            // When building the URI failed, serviceUri is still null here and goes to
            // createRequestWithBody as is.
            BackendRequest callSend = sessionManager.createServiceRequest(serviceUri, body, taskCallback);
            if (startMessage) {
                callSend.start2();
            }
            return callSend;
        } catch (JSONException e) {
            // A JSON failure is reported through the callback and null is returned, so no request
            // exists to cancel.
            JsonErrors.reportJsonError(e, taskCallback);
            return null;
        }
    }

	@Override
	public void setContentConnection(ContentConnection2 contentConnection) {
		// The connection is pushed down recursively through all cached descendants.
		super.setContentConnection(contentConnection);
		if (this.mChildren != null) {
			for (ContentBrowserNode n : this.mChildren) {
				n.setContentConnection(contentConnection);
			}
		}
	}

}
