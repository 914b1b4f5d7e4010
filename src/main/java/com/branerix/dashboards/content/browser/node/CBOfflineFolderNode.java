/*
 * Represents a folder of locally stored offline content, either offline dashboards with their PDFs
 * or saved widget copies, and builds its child list from the offline database on the first
 * request. getChildren queries the item table for this folder's configuration, content type code
 * and folder guid. For offline views it also reads the PDF table, then it reads the subfolder
 * table. Subfolders are placed first and each group is sorted on its own. The list is cached in
 * mChildren, handed to the session's matching content connection and passed to the callback before
 * returning. Both getChildren overloads return null, since no backend request is made.
 */
package com.branerix.dashboards.content.browser.node;

import android.database.Cursor;
import android.graphics.Bitmap;

import com.branerix.dashboards.backend_communicator.BackendRequest;
import com.branerix.dashboards.dashboard.widget.ReportWidget;
import com.branerix.dashboards.dashboard.widget.WidgetModel;

import infor.ContentConnection2;
import infor.ContentType;
import infor.IconProvider;
import infor.OfflineDashboardTable;
import infor.OfflinePDFTable;
import infor.OfflineStore;
import infor.SessionData;
import infor.SessionManager;
import infor.ScreenshotStore;
import infor.TaskCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CBOfflineFolderNode extends CBLocalNode {

	/**
	 * Decides which tables the children come from and which session connection the node and its
	 * children belong to. Each subfolder is given the same value, so a whole tree uses one type.
	 */
	private OfflineStore.OfflineContentType mOfflineCoCoType;

	public CBOfflineFolderNode(Long uniqueItemId, String name, long timestamp, String configurationId, Integer orderCol, String description,
							   OfflineStore.OfflineContentType offlineCoCoType, NodeIcon icon) {
		// Any type other than OFFLINE_VIEWS, not only WIDGET_COPIES, attaches the node to the
		// widget-copies connection.
		super(uniqueItemId, name, timestamp, configurationId, orderCol,icon, ContentType.OfflineFolder,
			offlineCoCoType == OfflineStore.OfflineContentType.OFFLINE_VIEWS ? SessionManager.getInstance().dashboardState.getOfflineContent() : SessionManager.getInstance().dashboardState.widgetCopiesContent);
		mOfflineCoCoType = offlineCoCoType;
		mDescription = description;

		// Folders are never leaves, so the browser asks them for children.
		mIsLeaf = false;
		mNodeIcon = icon;
	}

	public CBOfflineFolderNode(Long uniqueItemId, String name, long timestamp, String configurationId, Integer orderCol, String description,
							   OfflineStore.OfflineContentType offlineCoCoType) {
		// Uses the default folder icon; getChildren builds subfolders through this constructor.
		this(uniqueItemId, name, timestamp, configurationId, orderCol, description, offlineCoCoType,
			NodeIcon.getFolderNodeIcon());
	}

	@Override
	public BackendRequest getChildren(boolean forceRefresh, TaskCallback<List<ContentBrowserNode>> callback) {
		// offline content is never refreshed, so the flag is ignored
		return getChildren(callback);
	}

	@Override
	public BackendRequest getChildren(TaskCallback<List<ContentBrowserNode>> callback) {
		// A non-null cache is handed back without a query. A failed load leaves mChildren null, so
		// it is retried on the next call.
		if(mChildren != null) {
			if (callback != null) {
				callback.onSuccess(mChildren);
			}
			return null;
		}
		OfflineStore db = OfflineStore.getInstance();
		final String configurationId = this.configurationId;
		final OfflineStore.OfflineContentType offlineCoCoType = mOfflineCoCoType;
		List<ContentBrowserNode> resChildren = null;
		// on an unknown content type or unparsable JSON the children are left null
		loadChildren:
		synchronized (db) {
			db.open();
			String selection = "configuration = ? AND offlineCoCoType = ? AND folder = ?";
			String[] selectionArgs;
			// a guid of -1 stands for the top-level folder, whose items have no folder
			if (!getGuid().equals(String.valueOf(-1L))) {
				// Three arguments are bound: configuration, type code and folder guid. The root
				// branch uses IS NULL because "= ?" never matches a NULL column, so it binds only
				// the first two.
				selectionArgs = new String[3];
				selectionArgs[2] = getGuid();
			} else {
				selection = "configuration = ? AND offlineCoCoType = ? AND folder IS NULL";

				selectionArgs = new String[2];
			}
			selectionArgs[0] = configurationId;
			// The enum's numeric code is what the offlineCoCoType column stores, so it is bound as
			// text.
			selectionArgs[1] = String.valueOf(offlineCoCoType.code);

			Cursor cursor = null;
			SessionData sessionData;
			try {
				String query = null;
				// Only OFFLINE_VIEWS and WIDGET_COPIES map to a table. Any other type leaves query
				// null and leaves the labelled block with resChildren still null, so the callback
				// gets null.
				switch(offlineCoCoType) {
					case OFFLINE_VIEWS:
						query = db.buildSelectQuery("OfflineDashboard", OfflineDashboardTable.columns)
							+ " WHERE " + selection;
						break;
					case WIDGET_COPIES:
						query = db.buildSelectQuery("WidgetCopies", null)
							+ " WHERE " + selection;
						break;
					default:
						break;
				}
				if (query == null) {
					break loadChildren;
				}
				cursor = db.database.rawQuery(query, selectionArgs);
				int numRowsIntialOffset = cursor.getCount();
				resChildren = new ArrayList<>(numRowsIntialOffset);
				sessionData = SessionManager.getInstance().dashboardState;
				while(cursor.moveToNext()) {
					int orderColInd = cursor.getColumnIndexOrThrow("orderCol");
					ContentBrowserNode contentNode = null;
					switch (offlineCoCoType) {
						case OFFLINE_VIEWS:
							long reportId = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
							String reportName = cursor.getString(cursor.getColumnIndexOrThrow("reportID"));
							// The reportID column supplies the node's name and the name column
							// supplies its description.
							String description = cursor.getString(cursor.getColumnIndexOrThrow("name"));
							byte[] screenshotData = cursor.getBlob(cursor.getColumnIndexOrThrow("reportScreenshotData"));
							// The stored screenshot blob is decoded through ScreenshotStore, keyed
							// by the row id.
							Bitmap reportScreenshot = ScreenshotStore.decodeCachedBitmap(reportId, screenshotData);
							long timeStamp = cursor.getLong(cursor.getColumnIndexOrThrow("timestamp"));
							// A NULL orderCol stays null instead of becoming the 0 that getInt
							// would return.
							Integer orderCol = !cursor.isNull(orderColInd) ? cursor.getInt(orderColInd) : null;
							contentNode = new CBOfflineDashboardNode(reportId,
								reportName,
								description,
								reportScreenshot,
								timeStamp,
								null,
								orderCol
							);
							break;
						case WIDGET_COPIES:
							reportId = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
							String caption = cursor.getString(cursor.getColumnIndexOrThrow("name"));
							timeStamp = cursor.getLong(cursor.getColumnIndexOrThrow("timestamp"));
							orderCol = !cursor.isNull(orderColInd) ? cursor.getInt(orderColInd) : null;
							byte[] dataBlob = cursor.getBlob(cursor.getColumnIndexOrThrow("reportScreenshotData"));
							reportScreenshot = ScreenshotStore.decodeCachedBitmap(reportId, dataBlob);

							String widgetTitle = cursor.getString(cursor.getColumnIndexOrThrow("caption"));
							String widgetPropStr = cursor.getString(cursor.getColumnIndexOrThrow("properties"));
							// Malformed properties text throws JSONException. The catch then drops
							// every row read so far, so the whole folder loads as null.
							JSONObject widgetProp = new JSONObject(widgetPropStr);
							int widgetTypeInt = cursor.getInt(cursor.getColumnIndexOrThrow("widgetType"));
							WidgetModel.WidgetType widgetType = null;
							// Finds the enum constant by its numeric value. If none matches,
							// widgetType stays null and is passed into the template as null.
							for(WidgetModel.WidgetType p : WidgetModel.WidgetType.values()) {
								if( p.value == widgetTypeInt ) {
									widgetType = p;
									break;
								}
							}

							String parentAppNodeContentGuid = cursor.getString(cursor.getColumnIndexOrThrow("connectionId"));
							String nodeCaption = cursor.getString(cursor.getColumnIndexOrThrow("typeCaption"));
							String nodeKey = cursor.getString(cursor.getColumnIndexOrThrow("nodeType"));
							String templateConfigurationStr = cursor.getString(cursor.getColumnIndexOrThrow("config"));
							JSONObject templateConfiguration = new JSONObject(templateConfigurationStr);
							ReportWidget template = new ReportWidget(widgetTitle, widgetProp, null, widgetType, parentAppNodeContentGuid, nodeCaption, nodeKey, templateConfiguration);
							// A NULL query column gives a null query on the node.
							String query2 = cursor.isNull(cursor.getColumnIndexOrThrow("query"))
								? null : cursor.getString(cursor.getColumnIndexOrThrow("query"));
							contentNode = new CBWidgetCopyNode(
								reportId,
								caption,
								timeStamp,
								null,
								orderCol,
								reportScreenshot,
								template,
								query2);
							break;
						default:
							resChildren = null;
							break loadChildren;
					}

					// The parent link lets the child reach this folder.
					contentNode.setParent(this);

					resChildren.add(contentNode);
				}
			} catch (JSONException e) {
				resChildren = null;
				break loadChildren;
			} finally {
				// The cursor is closed here even when the catch or a labelled break leaves the
				// block.
				if(cursor != null)
					cursor.close();
			}

			// PDFs are stored only alongside offline views. They join the same list and are sorted
			// together with the dashboards.
			if(offlineCoCoType == OfflineStore.OfflineContentType.OFFLINE_VIEWS) {
				cursor = null;
				try {
					// The same selection and arguments are reused, so only PDFs in this folder are
					// returned.
					String query = db.buildSelectQuery("OfflinePDF", OfflinePDFTable.Columns)
						+ " WHERE " + selection;
					cursor = db.database.rawQuery(query, selectionArgs);
					while(cursor.moveToNext()) {
						int orderColInd = cursor.getColumnIndexOrThrow("orderCol");
						Long uniqueItemId;
						String name;
						long timestamp;
						Integer orderCol;

						uniqueItemId = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
						name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
						timestamp = cursor.getLong(cursor.getColumnIndexOrThrow("timestamp"));
						orderCol = !cursor.isNull(orderColInd) ? cursor.getInt(orderColInd) : null;
						ContentBrowserNode pdfNode = new CBPDFItemNode(uniqueItemId, name, timestamp, null, orderCol);
						pdfNode.setParent(this);
						resChildren.add(pdfNode);

					}
				} finally {
					if (cursor != null)
						cursor.close();
				}
			}
			cursor = null;
			try {
				String query = db.buildSelectQuery("OfflineFolderTreeStructure", null)
					+ " WHERE " + selection;
				cursor = db.database.rawQuery(query, selectionArgs);
				int numRows = cursor.getCount();
				// Subfolders are gathered apart from the items so they can be put in front.
				List<ContentBrowserNode> children = new ArrayList<>(numRows);
				int orderColInd = cursor.getColumnIndexOrThrow("orderCol");
				while (cursor.moveToNext()) {
					Long uniqueItemId;
					String name;
					long timestamp;
					String configId;
					String description;
					Integer orderCol;

					uniqueItemId = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
					name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
					timestamp = cursor.getLong(cursor.getColumnIndexOrThrow("timestamp"));
					configId = cursor.getString(cursor.getColumnIndexOrThrow("configuration"));
					orderCol = !cursor.isNull(orderColInd) ? cursor.getInt(orderColInd) : null;
					description = cursor.getString(cursor.getColumnIndexOrThrow("description"));
					// Each subfolder inherits this folder's content type but takes its
					// configuration from its own row.
					ContentBrowserNode folderNode = new CBOfflineFolderNode(uniqueItemId, name, timestamp, configId, orderCol, description, offlineCoCoType);
					folderNode.setParent(this);
					children.add(folderNode);
				}
				Collections.sort(children);
				Collections.sort(resChildren);
				// Inserting at index 0 puts the folders first. For example, two subfolders and
				// three items give five children, with the subfolders at positions 0 and 1 and
				// each group in its own sorted order.
				resChildren.addAll(0, children);
			} finally {
				if (cursor != null)
					cursor.close();
			}
			ContentConnection2 connection;
			// Picks the same connection the constructor chose for this type and hands it the
			// finished list.
			switch(offlineCoCoType){
				case OFFLINE_VIEWS:
					connection = sessionData.getOfflineContent();
					break;
				case WIDGET_COPIES:
					connection = sessionData.widgetCopiesContent;
					break;
				default:
					resChildren = null;
					break loadChildren;
			}
			// With no connection, the children are still cached and returned but are not handed to
			// any connection.
			if(connection != null) {
				connection.putNodes(resChildren);
			}
		}

		// After a failed load this stores null and the callback receives null.
		mChildren = resChildren;
		if(callback != null) {
			callback.onSuccess(resChildren);
		}
		return null;
	}


	/**
	 * Offline folders show no secondary icon, no node color and no menu secondary description.
	 */
	@Override
	public Bitmap getSecondaryIconBitmap(IconProvider iconProvider) {
		return null;
	}

	@Override
	public Integer getNodeColor(boolean portrait) {
		return null;
	}

	@Override
	public String getSecondaryDescriptionForMenuFragment() {
		return null;
	}
}
