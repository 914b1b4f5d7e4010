package infor;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGaussianBlurFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.text.TextUtils;

import com.branerix.dashboards.application_state.ApplicationState;
import com.branerix.dashboards.dashboard.model.Dashboard;
import com.branerix.dashboards.dashboard.model.Identifier;
import com.branerix.dashboards.dashboard.widget.ReportWidget;
import com.branerix.dashboards.dashboard.widget.WidgetModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

/**
 * Caches dashboards and fullscreen reports in an SQLCipher database, with their thumbnails stored
 * as files under the widget cache directory.
 */
public class DashboardDatabase extends OfflineDatabase {
	/**
	 * Created lazily by getInstance and bound to the application context.
	 */
	public static volatile DashboardDatabase instance;

	/**
	 * Result of a closest aspect ratio lookup. key is null and matchCount is 0 when nothing was
	 * found. findClosestItem sets matchCount to 0, 1 or 2, and reports 2 for any larger number of
	 * candidates.
	 */
	public static class ItemMatch {
		public String key;
		public int matchCount;
		public float ratio;
		public boolean dirty;
		public Integer margin;
		public Boolean hasMargin;

		public ItemMatch(int matchCount, boolean dirty) {
			this.matchCount = matchCount;
			this.dirty = dirty;
		}

		public ItemMatch(String key, int matchCount, float ratio, boolean dirty, Integer margin, Boolean hasMargin) {
			this.key = key;
			this.matchCount = matchCount;
			this.ratio = ratio;
			this.dirty = dirty;
			this.margin = margin;
			this.hasMargin = hasMargin;
		}

		/**
		 * Copies only key, matchCount, ratio and dirty, so margin and hasMargin stay null in the
		 * copy.
		 */
		public ItemMatch(ItemMatch other) {
			this.key = other.key;
			this.matchCount = other.matchCount;
			this.ratio = other.ratio;
			this.dirty = other.dirty;
		}
	}

	/**
	 * 1.5 dp is converted to pixels once, at class load. createFadeAnimator uses it as the blur
	 * parameter.
	 */
	public static final float margin = AppUtils.dpToPxFloat(1.5F);

	public DashboardDatabase(Context context) {
		super(context);
		openHelper = new WidgetCacheDatabase(context);
	}

	public static DashboardDatabase getInstance() {
		if (instance == null) {
			synchronized (DashboardDatabase.class) {
				if (instance == null) instance = new DashboardDatabase(ApplicationState.instance);
			}
		}
		return instance;
	}

	@Override
	public synchronized void open() {
		boolean firstTime = database == null;
		super.open();
		if (firstTime) {
			clearPendingItems();
		}
	}

	@Override
	public synchronized void attachDatabase(SQLiteDatabase database) {
		super.attachDatabase(null);
		File webCacheDir = ScreenshotStore.getWidgetCacheDir();
		AppUtils.deleteContents(webCacheDir);
		webCacheDir.delete();
	}

	/**
	 * Builds an in-memory report without touching the database. customName holds the item's GUID.
	 * A widget is added only when the item has a template, and that widget fills both directions.
	 */
	public OverridableWidthItem createReport(ContentBrowserItem item) {
		OverridableWidthItem result = new OverridableWidthItem(item.data.name, item.resolveContent());
		result.customName = item.getGuid();
		result.extra = item.data.query;
		result.state = 3;
		ReportWidget reportWidget = item.data.widgetTemplate;
		if (reportWidget != null) {
			WidgetModel widget = WidgetModel.fromTemplate(reportWidget, result, true);
			widget.setFillHorizontal(true);
			widget.setFillVertical(true);
			result.widgets.add(widget);
		}
		return result;
	}

	/**
	 * Looks up the cached dashboard for the item and configuration whose aspect ratio best matches
	 * {@code displaySize}. Widgets whose thumbnails cannot be loaded are left out.
	 * Returns <tt>null</tt> if no cached dashboard is found.
	 * */
	public synchronized Dashboard findDashboard(ContentBrowserItem item, String configuration, Point displaySize) {
		String[] whereArgs;
		StringBuilder whereClause = new StringBuilder();

		if (item.getUniqueName() != null) {
			whereClause.append("uniqueName");
			whereArgs = new String[] {item.getUniqueName(), configuration};
		} else {
			whereClause.append("reportID");
			whereArgs = new String[] {item.getGuid(), configuration};
		}

		// Returns before open() when the chosen key or the configuration is null.
		if (whereArgs[0] == null || configuration == null) return null;

		open();
		// Produces, for example, "uniqueName = ? AND configuration = ?", bound to whereArgs in
		// that order.
		whereClause.append(" = ? AND ")
				.append("configuration")
				.append(" = ?");

		ItemMatch match = findClosestItemForPoint(displaySize,
				"OnlineDashboards", whereClause.toString(), whereArgs, "id", false);
		// Null when no matching row still has a widget directory on disk; the lookup has already
		// deleted such rows.
		String itemId = match.key;
		if (itemId == null) {
			int logLevel = ConfigConstants.logLevel;
			return null;
		}

		// The outer join yields one row per widget. A dashboard without widgets yields a single
		// row with null widget columns, hence the widgetGuid check below.
		String sql = buildSelectQuery("OnlineDashboards", null, null)
				+ " LEFT OUTER JOIN OnlineWidgets ON OnlineDashboards.id = OnlineWidgets.dashboardId WHERE OnlineDashboards.id = ?";
		try (Cursor cursor = database.rawQuery(sql, new String[] {itemId})) {
			ArrayList<WidgetModel> widgets = new ArrayList<>(cursor.getCount());

			while (cursor.moveToNext()) {
				if (!cursor.isNull(cursor.getColumnIndexOrThrow("widgetGuid"))) {
					widgets.add(createWidget(cursor));
				}
			}

			// Zoom is computed from all stored widgets before any thumbnail load fails, so widgets
			// removed below still count toward it.
			int zoom = computeZoom(widgets);

			for (Iterator<WidgetModel> iterator = widgets.iterator(); iterator.hasNext();) {
				if (!ScreenshotStore.loadWidgetThumbnail(itemId, iterator.next(), null, zoom)) {
					iterator.remove();
				}
			}

			// Dashboard columns repeat on every joined row, so the first row is enough. An empty
			// cursor falls through to null.
			if (cursor.moveToFirst()) {
				OverridableWidthItem dashboard = new OverridableWidthItem(
						cursor.getString(cursor.getColumnIndexOrThrow("reportID")),
						cursor.getString(cursor.getColumnIndexOrThrow("uniqueName")),
						item.resolveContent(),
						cursor.getInt(cursor.getColumnIndexOrThrow("marginSize"))
				);

				dashboard.state = 3;
				dashboard.setContentType(ContentType.Dashboard);
				dashboard.setWidgets(widgets);
				dashboard.setName(cursor.getString(cursor.getColumnIndexOrThrow("name")));

				OfflineStore.populateDashboard(cursor, dashboard);

				// Automatic layouts keep no fixed size
				if (dashboard.verticalLayout == Dashboard.LayoutType.AUTOMATIC) dashboard.height = null;
				if (dashboard.horizontalLayout == Dashboard.LayoutType.AUTOMATIC) dashboard.width = null;

				int logLevel = ConfigConstants.logLevel;
				return dashboard;
			}
		}
		int logLevel = ConfigConstants.logLevel;
		return null;
	}

	/**
	 * Looks for the record of {@code tableName} whose aspect ratio is closest to {@code screenshotRatio}.
	 * Records whose widget directory no longer exists are deleted.
	 *
	 * @param screenshotRatio The ideal ratio of the item
	 * @param key The column whose value is returned as the match's key
	 * */
	public final ItemMatch findClosestItem(float screenshotRatio, String tableName, String where, String[] whereArgs,
									  String key, boolean withMargin) {
		List<String> projection = new LinkedList<>();
		// The loop below reads the id column of every row, so id is always projected. When key is
		// id, it comes from the next line.
		if (!key.equals("id")) projection.add("OnlineItems.id");
		projection.add("OnlineItems." + key);
		projection.add("reportWidth");
		projection.add("reportHeight");
		projection.add("marginSize");
		projection.add("hasMargin");

		String[] projectionArray = projection.toArray(new String[0]);

		open();

		String query = buildSelectQuery(tableName, projectionArray, where);
		try (Cursor cursor = database.rawQuery(query, whereArgs)) {

			int candidatesCount = 0, primary = -1;
			int firstCandidate = -1, secondCandidate = -1;
			int recordIndex = 0;

			// Rows whose widget directory is missing are deleted from the table while the cursor
			// still holds them. primary ends as the position of the last row that kept its
			// directory.
			while (cursor.moveToNext()) {
				String itemId = cursor.getString(cursor.getColumnIndexOrThrow("id"));
				File widgetDir = ScreenshotStore.INSTANCE.getWidgetDir(itemId);
				if (widgetDir != null && widgetDir.exists()) {
					candidatesCount++;
					primary = recordIndex;
					if (candidatesCount == 1) firstCandidate = recordIndex;
					else if (candidatesCount == 2) secondCandidate = recordIndex;
				} else {
					// The directory doesn't exist, delete the record
					database.delete("OnlineItems", "id = ?", new String[] {itemId});
				}
				recordIndex++;
			}

			// No candidate gives a null key, matchCount 0 and dirty set.
			if (candidatesCount == 0) return new ItemMatch(0, true);

			String itemKey;
			float itemRatio;

			switch (candidatesCount) {
				case 1:
					cursor.moveToPosition(primary);
					itemKey = cursor.getString(cursor.getColumnIndexOrThrow(key));
					itemRatio = aspectRatio(cursor);

					if (withMargin) {
						return new ItemMatch(itemKey, 1, itemRatio, false,
								cursor.getInt(cursor.getColumnIndexOrThrow("marginSize")),
								(cursor.getInt(cursor.getColumnIndexOrThrow("hasMargin")) == 1));

					} else {
						return new ItemMatch(itemKey, 1, itemRatio, false, null, null);
					}
				// Two or more candidates: only the first two candidate rows are compared, and
				// matchCount is reported as 2. For example, target 1.5 with ratios 1.33 and 1.78
				// picks the first, since 0.17 < 0.28.
				default:
					if (candidatesCount != 2) {
						Float defaultScale = AppUtils.densityScale;
					}
					// Pick whichever of the first two records is closer to the requested ratio
					cursor.moveToPosition(firstCandidate);
					itemRatio = aspectRatio(cursor);
					cursor.moveToPosition(secondCandidate);
					float secondItemRatio = aspectRatio(cursor);

					// Ties go to the second row, which the cursor is already on.
					if (Math.abs(itemRatio - screenshotRatio) < Math.abs(secondItemRatio - screenshotRatio)) {
						cursor.moveToPosition(firstCandidate);
					} else {
						itemRatio = secondItemRatio;
					}
					itemKey = cursor.getString(cursor.getColumnIndexOrThrow(key));

					if (withMargin) {
						return new ItemMatch(itemKey, 2, itemRatio, false,
								cursor.getInt(cursor.getColumnIndexOrThrow("marginSize")),
								(cursor.getInt(cursor.getColumnIndexOrThrow("hasMargin")) == 1));
					} else {
						return new ItemMatch(itemKey, 2, itemRatio, false, null, null);
					}
			}
		}
	}

	/**
	 * Adds marginSize to both sides only when hasMargin is 1. For example, 1000x600 with margin 10
	 * gives 1010/610 ≈ 1.66. The division is in float, so a zero denominator yields Infinity or
	 * NaN, not an exception.
	 */
	public static float aspectRatio(Cursor cursor) {
		int margin = cursor.getInt(cursor.getColumnIndexOrThrow("hasMargin")) == 1
				? cursor.getInt(cursor.getColumnIndexOrThrow("marginSize"))
				: 0;
		int width = cursor.getInt(cursor.getColumnIndexOrThrow("reportWidth"));
		int height = cursor.getInt(cursor.getColumnIndexOrThrow("reportHeight"));
		return (width + margin) / (float) (height + margin);
	}

	public synchronized Bitmap loadBitmap(String onlineItemId) {
		return ScreenshotStore.decodeSampled(new FileStreamSupplier(onlineItemId), 2);
	}

	/**
	 * Builds a read-only widget from the current row of the dashboard and widget join. The initial
	 * fill and collapse flags start equal to the stored ones. expandedBounds is set only for
	 * collapsed widgets.
	 */
	public static WidgetModel createWidget(Cursor cursor) {
		String guid = cursor.getString(cursor.getColumnIndexOrThrow("widgetGuid"));
		boolean fillHorizontal = cursor.getInt(cursor.getColumnIndexOrThrow("fillHorizontal")) == 1;
		boolean fillVertical = cursor.getInt(cursor.getColumnIndexOrThrow("fillVertical")) == 1;
		String nodeType = cursor.getString(cursor.getColumnIndexOrThrow("nodeType"));
		String caption = cursor.getString(cursor.getColumnIndexOrThrow("caption"));
		String content = cursor.getString(cursor.getColumnIndexOrThrow("content"));
		Integer top = cursor.getInt(cursor.getColumnIndexOrThrow("top"));
		Integer left = cursor.getInt(cursor.getColumnIndexOrThrow("left"));
		Integer width = cursor.getInt(cursor.getColumnIndexOrThrow("width"));
		Integer height = cursor.getInt(cursor.getColumnIndexOrThrow("height"));
		int preferredWidth = cursor.getInt(cursor.getColumnIndexOrThrow("prefWidth"));
		int preferredHeight = cursor.getInt(cursor.getColumnIndexOrThrow("prefHeight"));
		int minimumWidth = cursor.getInt(cursor.getColumnIndexOrThrow("minWidth"));
		int minimumHeight = cursor.getInt(cursor.getColumnIndexOrThrow("minHeight"));
		short marginsVisibility = (short) cursor.getInt(cursor.getColumnIndexOrThrow(OnlineWidgetTable.MARGINS_VISIBILITY_COLUMN));
		boolean isCollapsed = cursor.getInt(cursor.getColumnIndexOrThrow("collapsed")) == 1;
		short collapsingDirection = cursor.getShort(cursor.getColumnIndexOrThrow("collapsingDirection"));

		WidgetModel model = WidgetModel.newInstance(WidgetModel.parseType(nodeType));
		model.isReadOnly = true;
		model.widgetId = guid;
		model.fillHorizontal = fillHorizontal;
		model.fillVertical = fillVertical;
		model.initialFillHorizontal = fillHorizontal;
		model.initialFillVertical = fillVertical;
		model.type = nodeType;
		model.caption = caption;
		model.content = content;
		model.bounds = new HoveredShapeSkeleton(left, top, width, height);
		int logLevel = ConfigConstants.logLevel;
		model.originalBounds = new HoveredShapeSkeleton(model.bounds);
		model.marginsVisibility = marginsVisibility;
		model.collapsed = isCollapsed;
		model.isCollapsed = isCollapsed;
		model.collapsingDirection = collapsingDirection;
		if (isCollapsed) model.expandedBounds = new HoveredShapeSkeleton(model.bounds);
		model.prefWidth = preferredWidth;
		model.prefHeight = preferredHeight;
		model.minWidth = minimumWidth;
		model.minHeight = minimumHeight;

		return model;
	}

	/** The effect for widget thumbnails: a blur of 1.5 dp. */
	public final GPUImage createFadeAnimator() {
		GPUImage fadeAnimation = new GPUImage(ApplicationState.instance);
		fadeAnimation.setFilter(new GPUImageGaussianBlurFilter(margin));
		return fadeAnimation;
	}

	/**
	 * Applies a 3 dp blur followed by a colour pass (saturation) of 0.6, in that order.
	 */
	public final GPUImage createCombinedAnimator() {
		ArrayList<GPUImageFilter> filterPasses = new ArrayList<>(2);
		GPUImage combinedAnimation = new GPUImage(ApplicationState.instance);
		filterPasses.add(new GPUImageGaussianBlurFilter(AppUtils.dpToPxFloat(3f)));
		filterPasses.add(new GPUImageSaturationFilter(0.6f));
		combinedAnimation.setFilter(new MultiPassFilter(filterPasses));
		return combinedAnimation;
	}

	/**
	 * Returns 1 when four times the total widget area fits in BitmapCache.MAX_CACHE_SIZE. Otherwise
	 * it returns the excess factor rounded up to a power of two, at least 2. For example, an area
	 * times 4 that is three times the limit gives factor 3, so zoom 4. An empty list divides by
	 * zero into Infinity, so the result is 1.
	 */
	public static int computeZoom(List<WidgetModel> widgets) {
		long contentArea = 0;
		for (WidgetModel widget : widgets) {
			int width = widget.getWidth(true);
			int height = widget.getHeight(true);
			contentArea += width * height;
		}
		double zoom = 1. / Math.min(1.0, BitmapCache.MAX_CACHE_SIZE / (double) (contentArea * 4));
		if (zoom != 1.) {
			int exponent = 2;
			while (exponent < zoom) exponent *= 2;
			zoom = exponent;
		}
		return (int) zoom;
	}

	/**
	 * Finds the cached fullscreen image for the <tt>query</tt> and <tt>configuration</tt> whose aspect ratio
	 * best matches {@code displaySize}, copies its margin settings to the report and sets the image
	 * as the thumbnail of the report's first widget. Returns <tt>null</tt> if nothing is found.
	 * */
	public synchronized Dashboard loadFullscreenReport(ContentBrowserItem item, OverridableWidthItem report, String configuration, Point displaySize) {
		Identifier contentConnection = item.resolveContent();
		String query = item.data.query;

		if (contentConnection == null || query == null || configuration == null) {
			Objects.toString(contentConnection);
			return null;
		}

		open();

		ItemMatch match = findClosestItemForPoint(displaySize,
				"OnlineFullscreenReports", "query = ? AND contentConnectionId = ? AND configuration = ?",
				new String[] {query, contentConnection.getGuid(), configuration}, "id", true);
		String itemId = match.key;
		if (itemId == null) return null;

		// Margins are copied to the report before the bitmap loads, so they stay changed even when
		// null is returned below.
		report.margins = match.hasMargin;
		report.width = match.margin;

		Bitmap image = loadBitmap(itemId);
		List<WidgetModel> widgets = report.widgets;
		if (image == null || widgets == null || widgets.isEmpty()) return null;
		// Only the first widget receives the image.
		widgets.get(0).thumbnail = image;

		return report;
	}

	/**
	 * Builds a SELECT query in the form of:
	 * <p>
	 * SELECT projection FROM OnlineItems JOIN tableName ON OnlineItems.id = tableName.id WHERE where
	 *
	 * @param tableName  The name of the table to query, e.g. OnlineFullscreenReports
	 * @param projection An array comprising the names of the columns to query for, or null to read all
	 * @param where      A string representation of the conditions, or null for no condition
	 */
	public final String buildSelectQuery(String tableName, String[] projection, String where) {
		// SELECT ... FROM OnlineItems JOIN [table]
		StringBuilder sqlBuilder = new StringBuilder("SELECT ");
		// A null projection selects the columns of both joined tables. where is inserted verbatim,
		// so values must be passed through whereArgs. For example, ("T", null, "x = ?") gives
		// "SELECT * FROM OnlineItems JOIN T ON OnlineItems.id = T.id WHERE x = ?".
		StringBuilderUtils.appendAll(sqlBuilder, projection == null ? "*" : TextUtils.join(", ", projection),
				" FROM ", "OnlineItems", " JOIN ");
		// ON OnlineItems.id = [table].id
		StringBuilderUtils.appendAll(sqlBuilder, tableName, " ON ", "OnlineItems", ".");
		StringBuilderUtils.appendAll(sqlBuilder, "id", " = ", tableName, ".");
		String sql = sqlBuilder.append("id").toString();
		// WHERE
		return where != null ? sql + " WHERE " + where : sql;
	}

	public final ItemMatch findClosestItemForPoint(Point displaySize, String tableName, String where, String[] whereArgs, String key, boolean withMargin) {
		// The ratio is width over height as a float, e.g. 1920x1080 gives about 1.78. A zero
		// height gives Infinity or NaN.
		return findClosestItem((float) displaySize.x / displaySize.y, tableName, where, whereArgs, key, withMargin);
	}

	/**
	 * Returns the meta info ID of the current session, creating the record if needed,
	 * or <tt>null</tt> if one of the session values is missing.
	 * */
	public synchronized String getMetaInfoId() {
		SessionData sessionData = SessionManager.getInstance().dashboardState;
		// With no current server, the server ID is null and so is the result.
		DashboardServer server = sessionData.currentServer;

		return getOrCreateMetaInfoId(sessionData.settings.displayName, server == null ? null : server.getServerId(),
				sessionData.repositoryId, sessionData.getCurrentProjectId());
	}

	/**
	 * Returns the existing ID for the four values, or inserts a row and returns its row ID as
	 * text; a failed insert gives "-1". Synchronized so that the lookup and the insert do not
	 * interleave between threads on this instance.
	 */
	public final synchronized String getOrCreateMetaInfoId(String userName, String serverId, String repositoryId, String projectId) {
		if (userName == null || serverId == null || repositoryId == null || projectId == null) {
			String.format("One of the mandatory parameters is null: username = %s, server ID = %s, repository ID = %s, project ID = %s", userName, serverId, repositoryId, projectId);
			return null;
		}
		open();
		try (android.database.Cursor cursor = database.query("OnlineMetaInfo",
				new String[]{"id"},
				"userName = ? AND serverId = ? AND repositoryID = ? AND projectID = ?",
				new String[]{userName, serverId, repositoryId, projectId}, null, null, null)) {
			if (cursor.moveToNext()) {
				return cursor.getString(0);
			}
		}
		ContentValues contentValues = new ContentValues();
		contentValues.put("userName", userName);
		contentValues.put("serverId", serverId);
		contentValues.put("repositoryID", repositoryId);
		contentValues.put("projectID", projectId);
		return String.valueOf(database.insert("OnlineMetaInfo", null, contentValues));
	}

	/**
	 * Deletes the oldest item by timestamp, one per round, until the cache directory fits the
	 * limit. It stops early when no rows remain, or when a round left the size unchanged, such as
	 * when thumbnails could not be deleted and the row was kept. All deletions share one
	 * transaction, begun only when the cache is over the limit.
	 */
	public final void trimCache() {
		open();
		// The cache may take up to 0.625% of the volume's total space
		long limit = Math.round(ScreenshotStore.getWidgetCacheDir().getTotalSpace() * 0.00625F);
		long oldSize = 0;
		boolean ownsTransaction = false;
		long currentSize;

		while ((currentSize = AppUtils.getDirectorySize(ScreenshotStore.getWidgetCacheDir())) > limit) {
			if (currentSize != oldSize) {
				if (!ownsTransaction) {
					database.beginTransaction();
					ownsTransaction = true;
				}
				try (android.database.Cursor cursor = database.query(true, "OnlineItems", null, null, null, null, null, "timestamp ASC", "1")) {
					if (!cursor.moveToNext()) break;
					String itemId = cursor.getString(cursor.getColumnIndexOrThrow("id"));
					if (ScreenshotStore.deleteThumbnails(itemId)) {
						database.delete("OnlineItems", "id = ?", new String[] {itemId});
					}
				}
				oldSize = currentSize;
			} else {
				break;
			}
		}

		if (ownsTransaction) {
			database.setTransactionSuccessful();
			database.endTransaction();
			int logLevel = ConfigConstants.logLevel;
		}
	}

	/**
	 * Returns a copy of the parameter {@code match} with the key switched between 0 and 1 if the
	 * screen's aspect ratio {@code screenRatio} differs from the item's ratio by at least 0.01.
	 * */
	public final ItemMatch adjustMatch(ItemMatch match, float screenRatio) {
		// The copy carries no margin data. matchCount 0 yields key "0", and 2 leaves the key as
		// is. For example, ratio 1.60 against screen 1.62 differs by 0.02, so key "1" becomes "0"
		// and dirty is set.
		ItemMatch result = new ItemMatch(match);

		switch (match.matchCount) {
			case 0:
				result.key = "0";
				break;
			case 1:
				if (Math.abs(match.ratio - screenRatio) >= 0.01) {
					// The key of the report that wasn't chosen originally
					result.key = match.key.equals("0") ? "1" : "0";
					result.dirty = true;
				}
				break;
			case 2:
				break;
			default:
				Float defaultScale = AppUtils.densityScale;
		}

		return result;
	}

	/**
	 * Deletes the items previously marked as to be deleted and the images associated with them.
	 * */
	public final int deleteMarkedItems() {
		// Does not call open(), so the database must already be open. Rows are deleted even if
		// their thumbnail files could not be removed.
		try (android.database.Cursor cursor = database.query("OnlineItems", new String[]{"id"}, "deleting = 1", null, null, null, null)) {
			while (cursor.moveToNext()) {
				ScreenshotStore.deleteThumbnails(cursor.getString(0));
			}
		}
		int result = database.delete("OnlineItems", "deleting = 1", null);
		int logLevel = ConfigConstants.logLevel;
		return result;
	}

	/**
	 * Runs on the first open. Rows left mid-delete or mid-save are dropped along with their
	 * thumbnails, whatever the file deletion returns.
	 */
	public final synchronized void clearPendingItems() {
		String[] columns = new String[] {"id"};
		String condition = "deleting = 1 OR saving = 1";
		try (android.database.Cursor cursor = database.query("OnlineItems", columns, condition, null, null, null, null)) {
			if (cursor.getCount() > 0) {
				while (cursor.moveToNext()) {
					ScreenshotStore.deleteThumbnails(cursor.getString(0));
				}
				database.delete("OnlineItems", condition, null);
				int logLevel = ConfigConstants.logLevel;
			}
		}
	}

	/**
	 * Clears the flag on every row. Like deleteMarkedItems, it needs an already open database.
	 */
	public final void clearSavingFlags() {
		ContentValues contentValues = new ContentValues(1);
		contentValues.put("saving", Boolean.FALSE);
		database.update("OnlineItems", contentValues, null, null);
	}

	public boolean updateServerId(String oldServerId, String newServerId) {
		open();

		ContentValues contentValues = new ContentValues(1);
		contentValues.put("serverId", newServerId);
		// True when at least one meta info row had the old server ID.
		return database.update("OnlineMetaInfo", contentValues, "serverId = ?", new String[]{oldServerId}) > 0;
	}
}
