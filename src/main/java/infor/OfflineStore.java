/*
 * Keeps offline dashboards and what offline sign-in needs in one process-wide store reached
 * through getInstance. saveOfflineView writes an OfflineItem row, an OfflineDashboard row keyed by
 * the same id and one OfflineWidget row per picture, then calls saveMetaInfo, all in one
 * transaction. loadDashboard reads these back through the join that buildSelectQuery builds, with
 * populateDashboard filling the layout fields. In OfflineItem, the configuration column ties an
 * item to a collection or session id, and offlineCoCoType holds an OfflineContentType code.
 * purgeOldItems deletes offline views, drains OfflineDeletedItemsRecord with popDeletedItems and
 * hands the ids to startSyncThread.
 */
package infor;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.text.TextUtils;

import com.branerix.dashboards.application_state.ApplicationState;
import com.branerix.dashboards.content.browser.node.CBLocalNode;
import com.branerix.dashboards.content.browser.node.CBOfflineDashboardNode;
import com.branerix.dashboards.content.browser.node.ContentBrowserNode;
import com.branerix.dashboards.dashboard.DashboardFragment;
import com.branerix.dashboards.dashboard.model.Dashboard;
import com.branerix.dashboards.dashboard.widget.WidgetModel;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import android.database.SQLException;
import net.sqlcipher.database.SQLiteDatabase;

import org.json.JSONException;
import org.json.JSONObject;
import kotlin.jvm.internal.Intrinsics;

/**
 * Offline storage on a SQLCipher database for dashboards, widgets, collection metadata, user
 * aliases and deletion records. Most methods call open() before touching database, and most
 * accessors are synchronized on this instance.
 */
public class OfflineStore extends OfflineDatabase{

    /**
     * The code is the value of the offlineCoCoType column, and the queries below use 0 for offline
     * views and 1 for widget copies. The name field is not Enum.name(): OFFLINE_VIEWS yields
     * "offlineContents".
     */
    public enum OfflineContentType{
        OFFLINE_VIEWS(0, "offlineContents"),
        WIDGET_COPIES(1, "widgetCopies");

        OfflineContentType(int code, String name) {
            this.code = code;
            this.name = name;
        }

        public int code;
        public String name;
    }

    /**
     * Volatile so that the double-checked locking in getInstance never gives another thread a
     * reference before the constructor's writes are visible.
     */
    public static volatile OfflineStore instance;

    public OfflineStore(Context context) {
        super(context);
        this.openHelper = new OfflineDashboardDatabase(context);
    }

    /**
     * The second null check runs under the class lock, so two threads that both passed the first
     * check still build only one store. The store is built on the application context held by
     * ApplicationState.
     */
    public static OfflineStore getInstance() {
        if (instance == null) {
            synchronized(OfflineStore.class) {
                if (instance == null) {
                    instance = new OfflineStore(ApplicationState.instance);
                }
            }
        }

        return instance;
    }

    /**
     * Offline PDFs sit flat in the PDF2 folder of the app's files directory, named after an item
     * id: "abc" maps to PDF2/abc.pdf. attachDatabase empties this folder, and deleteEntries
     * removes single files from it.
     */
    public static File getPdfFile(String pdfName) {
        return new File(new File(ApplicationState.instance.getFilesDir(), "PDF2"), Intrinsics.stringPlus(pdfName, ".pdf"));
    }

    /**
     * Each time a database is attached, any PDFs left in the folder are removed.
     */
    @Override
    public synchronized void attachDatabase(SQLiteDatabase db) {
        super.attachDatabase(db);
        try {
            File PDFDirectory = new File(ApplicationState.instance.getFilesDir(), "PDF2");
            if(PDFDirectory.exists()) {
                // listFiles returns null when the path is not a readable directory, hence the
                // check.
                File[] children = PDFDirectory.listFiles();
                if(children != null) {
                    for (File child : children) {
                        child.delete();
                    }
                }

                // Only direct children were deleted, and File.delete fails on a non-empty folder,
                // so PDF2 stays if any child could not be removed.
                PDFDirectory.delete();
            }
        } catch(SecurityException ignored) {
            ;
        }
    }

    /**
     * Updates the uniqueUsername to alias mapping for the specified server if the uniqueUsername and alias differ.
     * @param serverId
     * @param alias can be null
     * @param uniqueUsername
     */
    public final void insertOrUpdateUserAlias(String serverId, String alias, String uniqueUsername) {
        // Nothing is stored when alias is null or matches the unique name ignoring case, e.g.
        // alias "JDoe" for "jdoe". getUniqueUsername then falls back to returning the alias
        // itself.
        if(alias != null && !alias.equalsIgnoreCase(uniqueUsername)) {
            // Runs without its own lock. saveMetaInfo calls it while saveOfflineView holds the
            // lock and the transaction, so the insert or update commits or rolls back with the
            // saved view.
            open();
            ContentValues cv = new ContentValues();
            cv.put("serverID", serverId);
            cv.put("alias", alias);
            cv.put("uniqueUsername", uniqueUsername);

            // The insert is tried first. An SQLException from it, for example when a matching row
            // already exists, drops into the update of the row for this server and unique name.
            try {
                if(database.insertOrThrow("OfflineUserNameAliasMappingTable2",
                        null, cv) == -1L) {
                    throw new SQLException("Insert returned -1, alias should be updated.");
                }
            } catch (SQLException e) {
                String[] whereArgs = new String[2];
                whereArgs[0] = serverId;
                whereArgs[1] = uniqueUsername;
                database.update("OfflineUserNameAliasMappingTable2",
                        cv,
                        "serverID = ? AND uniqueUsername = ?", whereArgs);
            }
        }
    }

    /**
     * Processes the items recorded by the input linked list on a background thread.
     * @param entriesToDelete
     */
    public final void startSyncThread(LinkedList<UniqueItemIdentifier> entriesToDelete) {
        // Returns at once; the caller does not wait for the entries to be processed.
        new Thread(new RunnableTask(entriesToDelete)).start();
    }

    /**
     * The sync thread's work: clears what the removed offline items leave behind, their place in
     * the folder tree and their PDF files.
     */
    public final void deleteEntries(LinkedList<UniqueItemIdentifier> entriesToDelete) {
        // The lock is taken once per entry, so other store calls can run between entries. Each
        // guid names both the folder-tree row and the PDF file.
        for (UniqueItemIdentifier entry : entriesToDelete) {
            synchronized (this) {
                open();
                database.delete("OfflineFolderTreeStructure", "id = ?", new String[]{entry.guid});
            }
            // The PDF is deleted outside the lock. A file that is not there only makes delete
            // return false.
            getPdfFile(entry.guid).delete();
        }
    }

    public synchronized Dashboard loadDashboard(int id) throws JSONException {
        open();
        TimedToolbarItem model = null;
        // buildSelectQuery joins OfflineItem with OfflineDashboard on id. The LEFT OUTER JOIN adds
        // one row per widget and still yields a single row with null widget columns when the view
        // has none. Every row repeats the item and dashboard columns.
        Cursor cursor = database.rawQuery(buildSelectQuery("OfflineDashboard",
                null) + " LEFT OUTER JOIN OfflineWidget ON OfflineDashboard.id = " +
                "OfflineWidget.offlineDashboardIdForeignKey WHERE OfflineDashboard.id = ?",
                new String[]{String.valueOf(id)});
        try {
            ArrayList<WidgetModel> widgets = new ArrayList<>(cursor.getCount());
            // The loop walks the rows by count with moveToNext, so each row is visited once. Rows
            // whose widgetGuid is null come from the outer join and add no widget.
            for(int j = 0; j < cursor.getCount(); j++) {
                cursor.moveToNext();
                int columnIndex = cursor.getColumnIndexOrThrow("widgetGuid");
                if(!cursor.isNull(columnIndex)) {
                    String guid = cursor.getString(columnIndex);
                    boolean fillHorizontal = cursor.getInt(
                            cursor.getColumnIndexOrThrow("fillHorizontal")) == 1;
                    boolean fillVertical = cursor.getInt(
                            cursor.getColumnIndexOrThrow("fillVertical")) == 1;
                    String type = cursor.getString(
                            cursor.getColumnIndexOrThrow("nodeType"));
                    String caption = cursor.getString(
                            cursor.getColumnIndexOrThrow("caption"));
                    String name = cursor.getString(
                            cursor.getColumnIndexOrThrow("content"));
                    Integer top = cursor.getInt(
                            cursor.getColumnIndexOrThrow("top"));
                    Integer left = cursor.getInt(
                            cursor.getColumnIndexOrThrow("left"));
                    Integer width = cursor.getInt(
                            cursor.getColumnIndexOrThrow("width"));
                    Integer height = cursor.getInt(
                            cursor.getColumnIndexOrThrow("height"));
                    String tag = "OfflineWidgets";
                    short margins = cursor.getShort(
                            cursor.getColumnIndexOrThrow("marginsVisibility"));
                    // properties and config are stored as JSON text. Text that cannot be parsed
                    // throws JSONException out of this method, after the finally has closed the
                    // cursor.
                    JSONObject properties = new JSONObject(cursor.getString(
                            cursor.getColumnIndexOrThrow("properties")));
                    JSONObject config = new JSONObject(cursor.getString(
                            cursor.getColumnIndexOrThrow("config")));
                    boolean collapsed = cursor.getInt(
                            cursor.getColumnIndexOrThrow("collapsed")) == 1;

                    WidgetModel widget = WidgetModel.create(guid, fillHorizontal, fillVertical, type,
                            caption, name, top, left, width, height, margins, properties, config,
                            collapsed);
                    widget.data = cursor.getBlob(
                            cursor.getColumnIndexOrThrow("data"));
                    widgets.add(widget);
                }
            }

            // The dashboard fields are read from the first row, since every row carries the same
            // ones. With no rows the id is unknown and null is returned.
            if(cursor.moveToFirst()) {
                int marginSizeIndex = cursor.getColumnIndexOrThrow("marginSize");
                // marginSize stays null when its column is null, rather than becoming 0.
                model = new TimedToolbarItem(String.valueOf(cursor.getLong(
                        cursor.getColumnIndexOrThrow("id"))),
                        SessionManager.getInstance().dashboardState.getOfflineContent(),
                        !cursor.isNull(marginSizeIndex) ?
                                cursor.getInt(marginSizeIndex) : null,
                        cursor.getLong(cursor.getColumnIndexOrThrow("timestamp")));
                model.state = 2;
                model.setContentType(ContentType.OfflineView);
                model.setWidgets(widgets);
                model.setName(cursor.getString(
                        cursor.getColumnIndexOrThrow("name")));
                // populateDashboard fills the remaining layout fields from the same row, from the
                // columns that toContentValues and saveOfflineView wrote.
                populateDashboard(cursor, model);
            }
        } finally {
            cursor.close();
        }

        return model;
    }

    /**
     * Returns the IDs of the items that are to be deleted and clears the table with the record.
     * @return LinkedList
     */
    public final LinkedList<UniqueItemIdentifier> popDeletedItems() {
        LinkedList<UniqueItemIdentifier> listToReturn;
        // Not synchronized itself. purgeOldItems calls it under its lock and inside its
        // transaction, so the read and the clearing below commit or roll back with the purge.
        open();
        try {
            Cursor cursor = database.query("OfflineDeletedItemsRecord", null,
                    null, null, null, null, null);
            try{
                listToReturn = new LinkedList<>();
                int idIndex = cursor.getColumnIndexOrThrow("id");
                int offlineCoCoTypeIndex = cursor.getColumnIndexOrThrow("offlineCoCoType");
                OfflineContentType type;
                // Each row's type code is matched against the OfflineContentType codes. A row
                // whose code matches none, e.g. 7, adds nothing to the result.
                while(cursor.moveToNext()) {
                    int offlineCoCoType = cursor.getInt(offlineCoCoTypeIndex);
                    type = null;
                    for(OfflineContentType possibleType : OfflineContentType.values()){
                        if(possibleType.code == offlineCoCoType){
                            type = possibleType;
                            break;
                        }
                    }
                    if(type != null){
                        // The enum's name, such as "widgetCopies" for code 1, is passed together
                        // with a null second argument.
                        listToReturn.add(new UniqueItemIdentifier(cursor.getString(idIndex),
                                null, type.name));
                    } else {
                        offlineCoCoType = cursor.getInt(offlineCoCoTypeIndex);
                    }
                }
            } finally {
                cursor.close();
            }
        } finally {
            // This sits in the outer finally, so the record table is emptied even when reading it
            // failed, and those rows cannot be popped again.
            database.delete("OfflineDeletedItemsRecord", null, null);
        }
        return listToReturn;
    }

    /**
     *
     * @param serverId
     * @param repositoryId
     * @param projectId
     * @param userName
     * @return the newly generated offline collection id or the id that matches the data set.
     */
    public synchronized String getOfflineCollectionId(String serverId, String repositoryId, String projectId, String userName) {
        // With any key missing, a random id is returned without opening the database, so each such
        // call gives a different id.
        if(serverId == null || repositoryId == null || projectId == null || userName == null) {
            String errorMessage = String.format("One or more of the passed values is " +
                    "null !!!\nserverId = %s, repositoryID = %s, project = %s, userName = %s",serverId,
                    repositoryId, projectId, userName);
            int level = LogSettings.level;
            return UUID.randomUUID().toString();
        }

        open();
        String collectionID;
        // userName is matched against the column that saveMetaInfo fills from
        // settings.displayName. A freshly generated id is not stored here; OfflineMetaInfo rows
        // are written by saveMetaInfo.
        Cursor c = database.query("OfflineMetaInfo", new String[] { "offlineCollectionID"},
                "projectID = ? AND serverId = ? AND repositoryID = ? AND userName = ?", new String[] { projectId, serverId, repositoryId, userName }, null, null, null);
        try{
            //When no collection id is stored yet, it's the first time some data are to be saved, a new collection is needed.
            collectionID = c.moveToNext() ? c.getString(0) : UUID.randomUUID().toString();
        } finally {
            c.close();
        }

        return collectionID;
    }

    /**
     * Unlike the other readers it does not call open(), so the database must already be open.
     * Returns null when no row has this collection id.
     */
    public synchronized OfflineMetaInfo getMetaInfo(String collectionId) {
        OfflineMetaInfo info = null;

        Cursor c = database.query("OfflineMetaInfo", null, "offlineCollectionID = ?", new String[] {collectionId}, null, null, null);
        try{
            if(c.moveToFirst()) {
                String offlineCollectionId = c.getString(c.getColumnIndexOrThrow("offlineCollectionID"));
                String serverId = c.getString(c.getColumnIndexOrThrow("serverId"));
                String uiLang = c.getString(c.getColumnIndexOrThrow("uiLang"));
                String contentLang = c.getString(c.getColumnIndexOrThrow("contentLang"));
                String repositoryId = c.getString(c.getColumnIndexOrThrow("repositoryID"));
                String projectId = c.getString(c.getColumnIndexOrThrow("projectID"));
                String projectName = c.getString(c.getColumnIndexOrThrow("projectName"));
                int mobileOfflineDataExpiry = c.getInt(c.getColumnIndexOrThrow("dataValidityInDays"));
                // Flags are stored as 1 for true, and any other value reads as false.
                boolean mobileOfflineMode = c.getInt(c.getColumnIndexOrThrow("mobileAccessAllowed")) == 1;
                boolean allowsSavingOfflineViews = c.getInt(c.getColumnIndexOrThrow("allowSavingOfflineViews")) == 1;

                Project2 project = new Project2(projectId, projectName, mobileOfflineDataExpiry, mobileOfflineMode, allowsSavingOfflineViews);
                int reportingUserWidgetMarginSize = c.getInt(c.getColumnIndexOrThrow("reportingUserWidgetMarginSize"));
                info = new OfflineMetaInfo(offlineCollectionId, serverId, uiLang, contentLang, repositoryId, project, reportingUserWidgetMarginSize);
            }
        } finally {
            c.close();
        }

        return info;
    }

    /**
     * Returns null for an unknown server. The architecture flag is true only for 1, the value
     * saveMetaInfo writes for a service-architecture server.
     */
    public synchronized FlaggedValue getServerInfo(String serverId) {
        open();
        FlaggedValue serverInfo = null;
        Cursor c = database.query("OfflineServerInfoTable", null, "ServerId = ?", new String[] { serverId }, null, null, null);
        try{
            if(c.moveToNext()) {
                serverInfo = new FlaggedValue(c.getInt(c.getColumnIndexOrThrow("ServerArchitecture")) == 1, c.getString(c.getColumnIndexOrThrow("ServerVersion")));
            }
        } finally {
            c.close();
        }
        return serverInfo;
    }

    /**
     * Falls back to the alias itself when no mapping exists. This matches insertOrUpdateUserAlias,
     * which stores nothing when the alias and the unique name are equal.
     */
    public synchronized String getUniqueUsername(String serverId, String alias) {
        open();
        String uniqueUsername = alias;

        Cursor c = database.query("OfflineUserNameAliasMappingTable2",
                new String[]{"uniqueUsername"},
                "serverID = ? AND alias = ?",
                new String[]{serverId, alias}, null, null, null);
        try {
            if(c.moveToFirst()){
                uniqueUsername = c.getString(
                        c.getColumnIndexOrThrow("uniqueUsername"));
            }
        } finally {
            c.close();
        }

        return uniqueUsername;
    }

    public synchronized boolean hasCurrentConfigurationItems() {
        // The session id serves as the configuration key, the same value purgeOldItems uses.
        return hasOfflineContentItems(SessionManager.getInstance().dashboardState.appPreferences.getSessionId());
    }

    public synchronized boolean hasItemsForServer(DashboardServer server) {
        open();
        boolean result = false;

        // Counts offline views (code 0) across every collection whose meta info names this server,
        // so views saved under any user or repository of that server count.
        Cursor cursor = database.rawQuery(
                "SELECT COUNT(id) FROM OfflineItem WHERE configuration IN (SELECT " +
                        "offlineCollectionID FROM OfflineMetaInfo WHERE serverId = ?) AND " +
                        "offlineCoCoType = ?",
                new String[] {
                        server.getServerId(),
                        String.valueOf(0)
                }
        );
        try {
            if (cursor.moveToNext()) {
                result = cursor.getInt(0) > 0;
            }
        } finally {
            cursor.close();
        }

        return result;
    }

    public synchronized boolean hasOfflineContentItems(String currentConfiguration) {
        open();
        boolean result = false;

        // 0 is OFFLINE_VIEWS.code. COUNT always yields one row, and the result is true when that
        // count is above zero.
        Cursor cursor = database.rawQuery(
                "SELECT COUNT(id) FROM OfflineItem WHERE configuration = ? AND offlineCoCoType = ?",
                new String[]{
                        currentConfiguration,
                        String.valueOf(0)
                }
        );
        try{
            if (cursor.moveToNext()) {
                result = cursor.getInt(0) > 0;
            }
        } finally {
            cursor.close();
        }

        return result;
    }

    public synchronized boolean hasWidgetCopies(String currentConfiguration){
        open();
        boolean result = false;

        // 1 is WIDGET_COPIES.code; otherwise this is the same count as in hasOfflineContentItems.
        Cursor cursor = database.rawQuery(
                "SELECT COUNT(id) FROM OfflineItem WHERE configuration = ? AND offlineCoCoType = ?",
                new String[]{
                        currentConfiguration,
                        String.valueOf(1)
                }
        );
        try{
            if (cursor.moveToNext()) {
                result = cursor.getInt(0) > 0;
            }
        } finally {
            cursor.close();
        }

        return result;
    }

    /**
     * Fills the caller's ContentValues and returns it for chaining. showTitleBar is always stored
     * as true and is not read back by populateDashboard, a null permission is stored as 0, and the
     * layouts are stored by their key.
     */
    public static ContentValues toContentValues(Dashboard item, ContentValues cv) {
        cv.put("reportID", item.getGuid());
        cv.put("description", item.getDescription());
        cv.put("creator", item.creator);
        cv.put("showTitleBar", Boolean.TRUE);
        cv.put("showWidgetHeaders", item.headers);
        cv.put("uniqueName", item.getUniqueName());
        cv.put("backgroundColor", item.backgroundColor);
        SerializableValue permission = item.getPermission();
        cv.put("permission", permission == null ? 0 : permission.value);
        cv.put("maxWidth", item.maxWidth);
        cv.put("maxHeight", item.maxHeight);
        cv.put("percentageWidth", item.percentageWidth);
        cv.put("percentageHeight", item.percentageHeight);
        cv.put("horizontalLayoutType", item.horizontalLayout.key);
        cv.put("verticalLayoutType", item.verticalLayout.key);

        return cv;
    }

    /**
     * Reads the dashboard columns from the cursor's current row. A null hasMargin means false,
     * while a null reportWidth or reportHeight leaves that size null instead of 0.
     */
    public static void populateDashboard(Cursor cursor, Dashboard dashboard) {
        int columnIndex = cursor
                .getColumnIndexOrThrow("hasMargin");
        dashboard.margins = !cursor.isNull(columnIndex) && cursor.getInt(columnIndex) == 1;
        columnIndex = cursor.getColumnIndexOrThrow("reportWidth");
        dashboard.width = cursor.isNull(columnIndex) ? null : cursor.getInt(columnIndex);
        columnIndex = cursor.getColumnIndexOrThrow("reportHeight");
        dashboard.height = cursor.isNull(columnIndex) ? null : cursor.getInt(columnIndex);
        dashboard.setDescription(cursor.getString(
                cursor.getColumnIndexOrThrow("description")));
        dashboard.creator = cursor.getString(
                cursor.getColumnIndexOrThrow("creator"));
        dashboard.headers = cursor.getInt(cursor.getColumnIndexOrThrow(
                "showWidgetHeaders")) == 1;
        dashboard.setUniqueName(cursor.getString(
                cursor.getColumnIndexOrThrow("uniqueName")));
        dashboard.backgroundColor = cursor.getInt(cursor.
                getColumnIndexOrThrow("backgroundColor"));
        dashboard.setPermission(new SerializableValue(cursor.getInt(cursor.
                getColumnIndexOrThrow("permission"))));
        dashboard.percentageWidth = cursor.getInt(cursor.
                getColumnIndexOrThrow("percentageWidth"));
        dashboard.percentageHeight = cursor.getInt(cursor.
                getColumnIndexOrThrow("percentageHeight"));
        dashboard.horizontalLayout = Dashboard.LayoutType.fromName(cursor.getString(cursor.
                getColumnIndexOrThrow("horizontalLayoutType")));
        dashboard.verticalLayout = Dashboard.LayoutType.fromName(cursor.getString(cursor.
                getColumnIndexOrThrow("verticalLayoutType")));
        dashboard.maxWidth = cursor.getInt(cursor.
                getColumnIndexOrThrow("maxWidth"));
        dashboard.maxHeight = cursor.getInt(cursor.
                getColumnIndexOrThrow("maxHeight"));
    }

    /**
     * With table "OfflineDashboard" and null columns this yields "SELECT * FROM OfflineItem JOIN
     * OfflineDashboard ON OfflineItem.id = OfflineDashboard.id". Callers append any WHERE clause,
     * and table and column names are inserted as given.
     */
    public final String buildSelectQuery(String table, String[] columns) {
        StringBuilder selectQuery = StringBuilders.create("SELECT ");
        StringBuilderUtils.appendAll(selectQuery, columns==null ? "*" :
                TextUtils.join(", ", columns),
                " FROM ", "OfflineItem", " JOIN ");
        StringBuilderUtils.appendAll(selectQuery, table, " ON ", "OfflineItem", ".");
        StringBuilderUtils.appendAll(selectQuery, "id", " = ", table, ".");
        selectQuery.append("id");

        return selectQuery.toString();
    }

    /**
     * saveOfflineView runs this on the UI thread after a successful save. Receivers registered
     * locally for the "Offline data saved" action hear of it through LocalBroadcastManager.
     */
    public final void notifyOfflineDataSaved() {
        AppPreferences.notifyOfflineDataChanged(SessionManager.getInstance().dashboardState.appPreferences);
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(ApplicationState.instance).sendBroadcast(new Intent("Offline data saved"));
    }

    /**
     * deletedCount stays 0 when any argument is null or when nothing is purged.
     */
    public synchronized DeleteResult purgeOldItems(String serverId, String repositoryId, Project2 project, AppPreferences store) {
        DeleteResult result = new DeleteResult();

        if(serverId == null || repositoryId == null || project == null || store == null) {
            int level = LogSettings.level;
        } else {
            String str = store.getSessionId();

            // Purging runs unless offline mode is on with an expiry of 0 days, in which case
            // nothing is removed. With offline mode off, every offline view of the session is
            // removed regardless of age.
            if(project.mobileOfflineDataExpiry != 0 || !project.mobileOfflineMode) {

                open();
                String selection = "configuration = ? AND offlineCoCoType = ?";
                // In offline mode a view is removed only once it is older than the expiry and only
                // if its id is absent from OfflineFolderTreeStructure. With an expiry of 7, the
                // millisecond timestamp is divided by 1000 to get seconds and moved on 7 days, and
                // the row goes once that moment is before now.
                if(project.mobileOfflineMode) {
                    selection += String.format(Locale.ENGLISH, " AND %1$s = ? AND " +
                                    "datetime(%2$s/1000, 'unixepoch', '+%3$d days') < " +
                                    "datetime('now') AND %4$s NOT IN (SELECT %4$s FROM " +
                                    "%5$s)",
                            "configuration",
                            "timestamp",
                            project.mobileOfflineDataExpiry,
                            "id",
                            "OfflineFolderTreeStructure");
                }

                try {
                    database.beginTransaction();
                    int deleted = 0;

                    // The offline-mode selection repeats configuration = ?, so its argument array
                    // passes the session id twice.
                    deleted += database.delete("OfflineItem",
                            selection,
                            project.mobileOfflineMode
                                    ? new String[]{str, String.valueOf(0), str}
                                    : new String[]{str,
                                    String.valueOf(0)});

                    // When rows were deleted, the deletion records are drained in the same
                    // transaction, removed from the preferences, and then handed to
                    // startSyncThread for folder-tree and PDF cleanup.
                    if(deleted > 0) {
                        LinkedList<UniqueItemIdentifier> deletedIDs = popDeletedItems();
                        store.removeItems(deletedIDs);
                        startSyncThread(deletedIDs);
                    }
                    result.deletedCount = deleted;
                    database.setTransactionSuccessful();
                } finally {
                    // endTransaction rolls back the delete unless setTransactionSuccessful was
                    // reached, e.g. when popDeletedItems throws.
                    database.endTransaction();
                }
            }
        }

        return result;
    }

    /**
     * The node takes id as its guid, and id is then reused to hold "-1", the guid of the child
     * that becomes its parent. When such a child exists, the node is inserted under it and no
     * broadcast is sent here. Otherwise only an update broadcast with null arguments goes out.
     */
    public final void attachNodeToParent(CBLocalNode node, String id, ContentConnection2 adapter) {
        node.setGuid(id);
        List<ContentBrowserNode> viewNodes = adapter.getChildren();
        if(viewNodes != null && !viewNodes.isEmpty()) {
            id = String.valueOf(-1L);
            for (ContentBrowserNode viewNode : viewNodes) {
                if(viewNode.getGuid().equals(id)) {
                    node.setParent(viewNode);
                    adapter.insertChild(node, true, null);
                    return;
                }
            }
        }

        adapter.sendUpdateBroadcast(null, null);
    }

    /**
     * Returns true when at least one row was renamed, and false when no row had fromServerId.
     */
    public boolean updateServerId(String fromServerId, String toServerId) {
        open();
        final ContentValues values = new ContentValues(1);
        values.put("ServerId", toServerId);

        return database.update("OfflineServerInfoTable", values, "ServerId = ?", new String[] { fromServerId }) > 0;
    }

    /**
     * Saves the open dashboard as an offline view (the node made when the user chose "Save offline view"): its
     * layout and picture, each widget with its picture (temporary files, removed here), and what offline sign-in
     * reads about the collection. The drawer's offline views then list it.
     */
    public synchronized void saveOfflineView(CBOfflineDashboardNode node, DashboardFragment fragment, Map<WidgetModel, File> pictures) {
        SessionData session = SessionManager.getInstance().dashboardState;
        Dashboard dashboard = fragment.dashboard;
        open();
        // Everything below, saveMetaInfo and the alias update included, is one transaction. An
        // IOException or SQLException skips setTransactionSuccessful, so endTransaction rolls back
        // all rows and a toast shows the error.
        database.beginTransaction();
        try {
            ContentValues item = new ContentValues();
            item.put("configuration", node.getConfigurationId());
            item.put("name", node.getName());
            item.put("timestamp", node.getTimestamp());
            item.put("offlineCoCoType", OfflineContentType.OFFLINE_VIEWS.code);
            // This row id becomes the OfflineDashboard id and every widget's foreign key, which is
            // how loadDashboard joins them back.
            long id = database.insert("OfflineItem", null, item);
            ContentValues view = toContentValues(dashboard, new ContentValues());
            view.put("id", id);
            view.put("reportScreenshotData", node.getReportScreenShotData());
            view.put("reportWidth", fragment.reportSize.x);
            view.put("reportHeight", fragment.reportSize.y);
            view.put("marginSize", session.settings.widgetMarginSize);
            view.put("hasMargin", dashboard.margins);
            database.insertOrThrow("OfflineDashboard", null, view);
            // Only widgets present in the pictures map are saved. Each picture file is read into
            // the data column and deleted right after its row is inserted.
            for (Map.Entry<WidgetModel, File> picture : pictures.entrySet()) {
                WidgetModel widget = picture.getKey();
                ContentValues values = new ContentValues();
                values.put("offlineDashboardIdForeignKey", id);
                values.put("widgetGuid", widget.widgetId);
                values.put("data", java.nio.file.Files.readAllBytes(picture.getValue().toPath()));
                values.put("fillHorizontal", widget.getFillHorizontal());
                values.put("fillVertical", widget.getFillVertical());
                values.put("nodeType", widget.type);
                values.put("caption", widget.caption);
                values.put("content", widget.content);
                values.put("top", widget.getTop(false));
                values.put("left", widget.getLeft(false));
                values.put("width", widget.getWidth(false));
                values.put("height", widget.getHeight(false));
                values.put("marginsVisibility", widget.marginsVisibility);
                // properties and config are saved in their string form, which loadDashboard parses
                // back into JSONObject.
                values.put("properties", String.valueOf(widget.properties));
                values.put("config", String.valueOf(widget.config));
                values.put("collapsed", widget.collapsed);
                database.insertOrThrow("OfflineWidget", null, values);
                picture.getValue().delete();
            }
            saveMetaInfo(session, node.getConfigurationId());
            attachNodeToParent(node, String.valueOf(id), session.getOfflineContent());
            database.setTransactionSuccessful();
            // The notification is posted to the UI thread only on the success path.
            AppUtils.runOnUiThread(this::notifyOfflineDataSaved);
        } catch (IOException | SQLException e) {
            AppUtils.runOnUiThread(() -> AppUtils.showToastMessage(e.getLocalizedMessage(), 1));
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Writes what offline sign-in reads about a collection of saved data: the server (its architecture and
     * version), the repository, the user's name under which the data is kept (with the name the user signs in with
     * as its alias) and the project. Runs inside the caller's transaction; rows already there are kept.
     */
    public final void saveMetaInfo(SessionData session, String collectionId) {
        // session.currentServer and its version info must be set. session.settings.displayName
        // becomes the userName that getOfflineCollectionId looks up.
        DashboardServer server = session.currentServer;
        String serverId = server.getServerId();
        ContentValues values = new ContentValues();
        values.put("ServerId", serverId);
        values.put("ServerArchitecture", server.isServiceArchitecture() ? 1 : 0);
        values.put("ServerVersion", server.state.dashboardServerInfo.version.getVersionName());
        database.insertWithOnConflict("OfflineServerInfoTable", null, values, android.database.sqlite.SQLiteDatabase.CONFLICT_IGNORE);
        values = new ContentValues();
        values.put("serverId", serverId);
        values.put("repositoryID", session.repositoryId);
        database.insertWithOnConflict("OfflineServerRepositories", null, values, android.database.sqlite.SQLiteDatabase.CONFLICT_IGNORE);
        insertOrUpdateUserAlias(serverId, server.customValues.userName, session.settings.displayName);
        Project2 project = session.getCurrentProjectInfo();
        values = new ContentValues();
        values.put("offlineCollectionID", collectionId);
        values.put("userName", session.settings.displayName);
        values.put("serverId", serverId);
        // A language that is not set has its code stored as null.
        values.put("uiLang", session.settings.uiLanguage == null ? null : session.settings.uiLanguage.code);
        values.put("contentLang", session.settings.contentLanguage == null ? null : session.settings.contentLanguage.code);
        values.put("repositoryID", session.repositoryId);
        values.put("projectID", project.identifier);
        values.put("projectName", project.name);
        values.put("mobileAccessAllowed", project.mobileAllowAccess);
        values.put("dataValidityInDays", project.mobileOfflineDataExpiry);
        values.put("allowSavingOfflineViews", project.mobileOfflineMode);
        values.put("reportingUserWidgetMarginSize", session.settings.widgetMarginSize);
        database.insertWithOnConflict("OfflineMetaInfo", null, values, android.database.sqlite.SQLiteDatabase.CONFLICT_IGNORE);
    }

    /**
     * Carries the number of OfflineItem rows that purgeOldItems removed.
     */
    public static class DeleteResult {

        public int deletedCount;
    }
}
