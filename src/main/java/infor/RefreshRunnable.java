/*
 * Packs one deferred task into a Runnable: each constructor stores a task number plus a target
 * object and two arguments, and run casts them back according to that number before doing the
 * work. The tasks cover building a QR code for a server, copying WebView cookies for an ADFS
 * dialog, writing a dashboard snapshot into the online cache database, answering HTTP auth
 * challenges, showing a widget screenshot, scaling getting-started slide views, queueing a widget
 * for a countdown, saving a widget copy offline, and rendering a PDF page to HTML. Some branches
 * lower the thread priority and hold locks around database or rendering work, while others change
 * views directly. The fields are final, so one instance always runs the same branch.
 */
package infor;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.pdf.PdfRenderer;
import android.util.Base64;
import android.view.View;
import android.webkit.HttpAuthHandler;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.LiveData;

import com.branerix.Dashboards.R;
import com.branerix.android.appcore.model.serversettings.AcIServer;
import com.branerix.android.commonui.serversettings.CUIServerSettingsDetailFragment;
import com.branerix.dashboards.application_state.ApplicationState;
import com.branerix.dashboards.backend_communicator.authentication.BackendIFSAuthenticator;
import com.branerix.dashboards.content.browser.node.CBWidgetCopyNode;
import com.branerix.dashboards.dashboard.DashboardFragment;
import com.branerix.dashboards.dashboard.model.Dashboard;
import com.branerix.dashboards.dashboard.widget.ReportWidget;
import com.branerix.dashboards.dashboard.widget.WidgetFragment;
import com.branerix.dashboards.dashboard.widget.WidgetModel;
import com.branerix.dashboards.ui_components.getting_started.MeasuredTextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.Authenticator;
import java.net.CookieHandler;
import java.net.HttpCookie;
import java.net.PasswordAuthentication;
import java.net.URI;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.StringTokenizer;

import org.json.JSONObject;
import kotlin.jvm.internal.Intrinsics;

/**
 * Runs one of several deferred tasks, selected by {@link #taskType}.
 */
public final class RefreshRunnable implements Runnable {

    /**
     * Branch number set by the constructor: 1 to 8 pick the matching case, and 9, set by the
     * BackgroundLoaderView constructor, falls to the default PDF-rendering branch.
     */
    public final int taskType;
    /**
     * Object the task acts on; its type is fixed by whichever constructor set taskType, and run
     * relies on that pairing for its casts.
     */
    public final Object target;
    /**
     * First argument for the branch, typed by the same constructor that set taskType.
     */
    public final Object firstArg;
    /**
     * Second argument for the branch, typed the same way as firstArg.
     */
    public final Object secondArg;

    /**
     * Widget-copy save task; the configuration id goes into firstArg and the node into secondArg,
     * the reverse of the parameter order.
     */
    public RefreshRunnable(WidgetTransition transition, CBWidgetCopyNode node, String configuration) {
        taskType = 8;
        target = transition;
        secondArg = node;
        firstArg = configuration;
    }

    /**
     * PDF page task; its number 9 has no case of its own and is served by the default branch.
     */
    public RefreshRunnable(BackgroundLoaderView loader, PdfReaderFragment fragment, UniqueItemIdentifier item) {
        taskType = 9;
        target = loader;
        firstArg = fragment;
        secondArg = item;
    }

    public RefreshRunnable(CUIServerSettingsDetailFragment fragment, ImageView imageView, AcIServer server) {
        taskType = 1;
        target = fragment;
        firstArg = imageView;
        secondArg = server;
    }

    /**
     * ADFS dialog task; url names the site whose WebView cookies are copied before the dialog
     * closes.
     */
    public RefreshRunnable(BackendIFSAuthenticator.ADFSAuthenticationDialog dialog, String url, WebView webView) {
        taskType = 2;
        target = dialog;
        firstArg = url;
        secondArg = webView;
    }

    /**
     * Online-cache save; widgetFiles has WidgetModel keys, and the single-widget path reads its
     * one value as a File.
     */
    public RefreshRunnable(DashboardFragment fragment, DashboardDatabase cache, Map widgetFiles) {
        taskType = 3;
        target = fragment;
        firstArg = cache;
        secondArg = widgetFiles;
    }

    public RefreshRunnable(WidgetFragment fragment, Activity activity, Bitmap bitmap) {
        taskType = 5;
        target = fragment;
        firstArg = activity;
        secondArg = bitmap;
    }

    public RefreshRunnable(BaseWebViewClient client, String host, HttpAuthHandler handler) {
        taskType = 4;
        target = client;
        firstArg = host;
        secondArg = handler;
    }

    public RefreshRunnable(GettingStartedSlideFragment fragment, Activity activity, View view) {
        taskType = 6;
        target = fragment;
        firstArg = activity;
        secondArg = view;
    }

    public RefreshRunnable(WidgetOpenHandler handler, DashboardFragment dashboardFragment, WidgetFragment widgetFragment) {
        taskType = 7;
        target = handler;
        firstArg = dashboardFragment;
        secondArg = widgetFragment;
    }

    @Override
    public void run() {
        // Each case unpacks target, firstArg and secondArg with the types its constructor stored.
        switch (taskType) {
            case 0: {
                ReportParameterList reportParameterList = (ReportParameterList) target;
                String pathWithData = (String) firstArg;
                List dataItems = (List) secondArg;
                reportParameterList.callback.onResult(pathWithData, dataItems);
                break;
            }
            case 1: {
                CUIServerSettingsDetailFragment settingsFragment = (CUIServerSettingsDetailFragment) target;
                ImageView imageView = (ImageView) firstArg;
                AcIServer server = (AcIServer) secondArg;
                int defaultDetailId = CUIServerSettingsDetailFragment.DEFAULT_DETAIL_ID;
                Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
                Intrinsics.checkNotNullParameter(imageView, "$this_with");
                Intrinsics.checkNotNullParameter(server, "$server");
                ServerSettingsViewModel viewModel = settingsFragment.getDetailViewModel();
                // Sizes are read when the task runs; before the ImageView has been laid out both
                // are 0, and the observer below receives whatever was read.
                int width = imageView.getWidth();
                int height = imageView.getHeight();
                LiveData qrCodeData = settingsFragment.getMainActivity().generateQrCode(server);
                Objects.requireNonNull(viewModel);
                Intrinsics.checkNotNullParameter(qrCodeData, "generateQRCodeForServer");
                // Replace the previous QR code source with the new one
                LiveData<ResultWrapper<String>> previousSource = viewModel.qrCodeSource;
                // Null only before the first request; afterwards the old source is detached, so a
                // late result from it can no longer reach qrCodeResult.
                if (previousSource != null) {
                    viewModel.qrCodeResult.removeSource(previousSource);
                }
                viewModel.qrCodeSource = qrCodeData;
                // qrCodeResult takes each value of the new source through a QrCodeObserver holding
                // the captured width and height.
                viewModel.qrCodeResult.addSource(qrCodeData, new QrCodeObserver(viewModel, width, height));
                break;
            }
            case 2: {
                BackendIFSAuthenticator.ADFSAuthenticationDialog adfsDialog = (BackendIFSAuthenticator.ADFSAuthenticationDialog) target;
                String url = (String) firstArg;
                WebView webView = (WebView) secondArg;
                Objects.requireNonNull(adfsDialog);
                // The default CookieHandler must be a SessionCookieHandler; any other installed
                // handler makes this cast throw.
                SessionCookieHandler cookieManager = (SessionCookieHandler) CookieHandler.getDefault();
                // URI.create throws IllegalArgumentException for a malformed url, before any
                // cookie is copied or the dialog dismissed.
                URI uri = URI.create(url);
                String cookie = cookieManager.webViewCookies.getCookie(uri.toString());
                if (cookie != null) {
                    // The WebView cookie string is split on spaces, and each piece goes through
                    // HttpCookie.parse separately, which throws IllegalArgumentException on a
                    // piece it cannot read.
                    StringTokenizer tokenizer = new StringTokenizer(cookie, " ");
                    while (tokenizer.hasMoreTokens()) {
                        for (HttpCookie httpCookie : HttpCookie.parse(tokenizer.nextToken())) {
                            // Each parsed cookie is handed to syncCookie and then added to the
                            // handler's store under the same URI.
                            cookieManager.syncCookie(httpCookie, uri);
                            int logLevel = ConfigConstants.logLevel;
                            cookieManager.cookieStore.add(uri, httpCookie);
                        }
                    }
                }
                // Loading stops first, then the callback receives false, then the dialog closes;
                // this runs even when no cookie was found.
                webView.stopLoading();
                ((AuthenticationCallback) adfsDialog.callback).onAuthenticationResult(false);
                adfsDialog.dialog.dismiss();
                break;
            }
            case 3: {
                DashboardFragment dashboardFragment = (DashboardFragment) target;
                DashboardDatabase onlineCache = (DashboardDatabase) firstArg;
                Map map = (Map) secondArg;
                int maxShapeArea = DashboardFragment.MAX_SHAPE_AREA;
                Objects.requireNonNull(dashboardFragment);
                // 10 is Android's background thread priority, applied to whichever thread runs
                // this task.
                android.os.Process.setThreadPriority(10);
                // When the fragment is no longer alive nothing is written, but the temp-directory
                // cleanup and flag reset after this block still run.
                if (ApplicationState.isFragmentAlive(dashboardFragment)) {
                    Dashboard dashboard = dashboardFragment.dashboard;
                    Point point = dashboardFragment.reportSize;
                    Point point2 = dashboardFragment.getDashboardSize();
                    String metaInfoId = onlineCache.getMetaInfoId();
                    // This serializes cache writes with every other block that locks the same
                    // DashboardDatabase.
                    synchronized (onlineCache) {
                        // A null dashboard writes nothing.
                        if (dashboard == null) {
                            int logLevel = ConfigConstants.logLevel;
                        } else if (metaInfoId != null && (dashboard.persistent || (dashboard.isSingleWidgetDashboard() && !dashboard.isSaveAs() && dashboard.extra != null && dashboard.getContentConnection() != null && map.size() == 1))) {
                            onlineCache.open();
                            onlineCache.database.beginTransaction();
                            try {
                                try {
                                    ContentValues values = new ContentValues();
                                    // The new OnlineItems row starts with saving true and deleting
                                    // false; saving keeps it out of the older-row deletion query
                                    // below until clearSavingFlags runs.
                                    values.put("timestamp", Long.valueOf(System.currentTimeMillis()));
                                    values.put("configuration", metaInfoId);
                                    values.put("reportWidth", Integer.valueOf(point.x));
                                    values.put("reportHeight", Integer.valueOf(point.y));
                                    values.put("marginSize", SessionManager.getInstance().dashboardState.settings.widgetMarginSize);
                                    values.put("hasMargin", Boolean.valueOf(dashboard.margins));
                                    Boolean bool = Boolean.TRUE;
                                    values.put("saving", bool);
                                    Boolean bool2 = Boolean.FALSE;
                                    values.put("deleting", bool2);
                                    // Width over height of the whole dashboard, e.g. 1280 by 800
                                    // gives 1.6; float division means a height of 0 yields
                                    // Infinity or NaN instead of an exception.
                                    float aspectRatio = (float) point2.x / (float) point2.y;
                                    if (dashboard.persistent) {
                                        // The ratio, the table, a filter on GUID and
                                        // configuration, and the orientation column go to
                                        // findClosestItem. adjustMatch turns its result into the
                                        // key stored as orientation and a dirty flag that picks
                                        // the cleanup path below.
                                        DashboardDatabase.ItemMatch adjustMatch = onlineCache.adjustMatch(onlineCache.findClosestItem(aspectRatio, "OnlineDashboards", "reportID = ? AND configuration = ?", new String[]{dashboard.getGuid(), metaInfoId}, "orientation", false), aspectRatio);
                                        // itemType 0 goes with an OnlineDashboards detail row and
                                        // 1 with an OnlineFullscreenReports row, as the two
                                        // branches show.
                                        values.put("itemType", Integer.valueOf(0));
                                        values.put("orientation", adjustMatch.key);
                                        long insert = onlineCache.database.insert("OnlineItems", null, values);
                                        ContentValues values2 = new ContentValues();
                                        // The detail row reuses the OnlineItems row id, linking
                                        // the two tables.
                                        values2.put("id", Long.valueOf(insert));
                                        values2.put("uniqueName", dashboard.getUniqueName());
                                        values2.put("name", dashboard.getName());
                                        OfflineStore.toContentValues(dashboard, values2);
                                        long insert2 = onlineCache.database.insert("OnlineDashboards", null, values2);
                                        // Each widget row references the new dashboard row through
                                        // dashboardId; the map's values are not read here but
                                        // passed to the thumbnail save after commit.
                                        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                                            WidgetModel widgetModel = (WidgetModel) entry.getKey();
                                            ContentValues values3 = new ContentValues();
                                            values3.put("dashboardId", Long.valueOf(insert2));
                                            values3.put("widgetGuid", widgetModel.widgetId);
                                            values3.put("fillHorizontal", Boolean.valueOf(widgetModel.getFillHorizontal()));
                                            values3.put("fillVertical", Boolean.valueOf(widgetModel.getFillVertical()));
                                            values3.put("nodeType", widgetModel.type);
                                            values3.put("caption", widgetModel.caption);
                                            values3.put("content", widgetModel.content);
                                            values3.put("top", widgetModel.getTop(false));
                                            values3.put("left", widgetModel.getLeft(false));
                                            values3.put("width", widgetModel.getWidth(false));
                                            values3.put("height", widgetModel.getHeight(false));
                                            values3.put("prefWidth", widgetModel.prefWidth);
                                            values3.put("prefHeight", widgetModel.prefHeight);
                                            values3.put("minWidth", widgetModel.minWidth);
                                            values3.put("minHeight", widgetModel.minHeight);
                                            values3.put(OnlineWidgetTable.MARGINS_VISIBILITY_COLUMN, widgetModel.marginsVisibility);
                                            values3.put("collapsed", Boolean.valueOf(widgetModel.collapsed));
                                            values3.put("collapsingDirection", Short.valueOf(widgetModel.collapsingDirection));
                                            onlineCache.database.insert("OnlineWidgets", null, values3);
                                        }
                                        // The rows are committed before thumbnails are written, so
                                        // the image files are saved outside any transaction, named
                                        // by the dashboard row id.
                                        onlineCache.database.setTransactionSuccessful();
                                        onlineCache.database.endTransaction();
                                        ScreenshotStore.saveWidgetThumbnails(String.valueOf(insert2), map, onlineCache.createFadeAnimator(), onlineCache.createCombinedAnimator());
                                        // When the match is not dirty, older rows with the same
                                        // unique name, configuration and orientation are marked
                                        // for deletion. The new row is spared because its saving
                                        // flag is still set at the time of the update. Only after
                                        // that are saving flags cleared and the marked rows
                                        // deleted.
                                        if (!adjustMatch.dirty) {
                                            onlineCache.database.beginTransaction();
                                            ContentValues contentValues = new ContentValues(1);
                                            contentValues.put("deleting", bool);
                                            onlineCache.database.update("OnlineItems", contentValues, "saving = 0 AND id IN (SELECT id FROM OnlineDashboards WHERE uniqueName = ?) AND configuration = ? AND orientation = ?", new String[]{dashboard.getUniqueName(), metaInfoId, String.valueOf(adjustMatch.key)});
                                            onlineCache.clearSavingFlags();
                                            onlineCache.database.setTransactionSuccessful();
                                            onlineCache.database.endTransaction();
                                            onlineCache.deleteMarkedItems();
                                        } else {
                                            onlineCache.clearSavingFlags();
                                        }
                                        int logLevel = ConfigConstants.logLevel;
                                    } else {
                                        // Same flow for a single fullscreen report, with older
                                        // rows matched on the query in extra, the content
                                        // connection GUID and the configuration.
                                        DashboardDatabase.ItemMatch adjustMatch2 = onlineCache.adjustMatch(onlineCache.findClosestItem(aspectRatio, "OnlineFullscreenReports", "query = ? AND contentConnectionId = ? AND configuration = ?", new String[]{dashboard.extra, dashboard.getContentConnection().getGuid(), metaInfoId}, "orientation", false), aspectRatio);
                                        values.put("itemType", Integer.valueOf(1));
                                        values.put("orientation", adjustMatch2.key);
                                        long insert3 = onlineCache.database.insert("OnlineItems", null, values);
                                        ContentValues values4 = new ContentValues();
                                        values4.put("id", Long.valueOf(insert3));
                                        values4.put("query", dashboard.extra);
                                        values4.put("contentConnectionId", dashboard.getContentConnection().getGuid());
                                        onlineCache.database.insert("OnlineFullscreenReports", null, values4);
                                        onlineCache.database.setTransactionSuccessful();
                                        onlineCache.database.endTransaction();
                                        // On this path the map holds exactly one entry, guaranteed
                                        // by the size check above, and its File value is imported
                                        // as the screenshot named by the item id.
                                        ScreenshotStore.importBitmap((File) ((Map.Entry) map.entrySet().iterator().next()).getValue(), String.valueOf(insert3), onlineCache.createFadeAnimator(), onlineCache.createCombinedAnimator());
                                        if (!adjustMatch2.dirty) {
                                            onlineCache.database.beginTransaction();
                                            ContentValues contentValues2 = new ContentValues(1);
                                            contentValues2.put("deleting", Boolean.TRUE);
                                            onlineCache.database.update("OnlineItems", contentValues2, "saving = 0 AND id IN (SELECT id FROM OnlineFullscreenReports WHERE query = ? AND contentConnectionId = ?) AND configuration = ? AND orientation = ?", new String[]{dashboard.extra, dashboard.getContentConnection().getGuid(), metaInfoId, String.valueOf(adjustMatch2.key)});
                                            onlineCache.clearSavingFlags();
                                            onlineCache.database.setTransactionSuccessful();
                                            onlineCache.database.endTransaction();
                                            onlineCache.deleteMarkedItems();
                                        } else {
                                            onlineCache.clearSavingFlags();
                                        }
                                        int logLevel = ConfigConstants.logLevel;
                                    }
                                    // trimCache runs once after either path completes.
                                    onlineCache.trimCache();
                                } catch (IOException e) {
                                    if (onlineCache.database.inTransaction()) {
                                        onlineCache.database.endTransaction();
                                    }
                                }
                            } finally {
                                // Ends the transaction on any exit still inside one, including
                                // unchecked exceptions.
                                if (onlineCache.database.inTransaction()) {
                                    onlineCache.database.endTransaction();
                                }
                            }
                        }
                    }
                }
                ScreenshotStore screenshotStore = ScreenshotStore.INSTANCE;
                // Runs whatever the block above did, clearing the temporary widget images and
                // resetting savingOnlineCache on the fragment.
                AppUtils.deleteContents(new File(ScreenshotStore.getCacheDir(), "widget_cache_temp"));
                dashboardFragment.savingOnlineCache = false;
                break;
            }
            case 4: {
                BaseWebViewClient baseWebViewClient = (BaseWebViewClient) target;
                String host = (String) firstArg;
                HttpAuthHandler handler = (HttpAuthHandler) secondArg;
                String[] mappedDomains = BaseWebViewClient.mapDomains;
                Objects.requireNonNull(baseWebViewClient);
                // Background priority again, since the authenticator call below runs on this
                // thread.
                android.os.Process.setThreadPriority(10);
                boolean loadingEnabled = baseWebViewClient.loadingEnabled;
                SessionAuthenticator tracker = SessionAuthenticator.getInstance();
                // Only host and prompt are supplied, with port -1 and null address, protocol and
                // scheme. The prompt packs two flags as text, e.g. "true|true" while loading is
                // enabled and "false|true" otherwise.
                PasswordAuthentication authentication = Authenticator.requestPasswordAuthentication(host, null, -1, null, String.format("%b|%b", Boolean.valueOf(loadingEnabled), Boolean.TRUE), null);
                // The flag is cleared after each request, so only the first challenge after
                // loadingEnabled is set reports true in the prompt.
                baseWebViewClient.loadingEnabled = false;
                // Missing credentials, a missing user name or a missing password cancels the HTTP
                // auth request instead of proceeding.
                if (authentication == null || authentication.getUserName() == null || authentication.getPassword() == null) {
                    handler.cancel();
                    return;
                } else {
                    // The char[] password becomes a String because HttpAuthHandler.proceed takes
                    // strings.
                    handler.proceed(authentication.getUserName(), new String(authentication.getPassword()));
                    return;
                }
            }
            case 5: {
                WidgetFragment widgetFragment = (WidgetFragment) target;
                Activity activity = (Activity) firstArg;
                Bitmap bitmap = (Bitmap) secondArg;
                ImageView imageView = widgetFragment.screenshotView;
                // The screenshot view may be null; the loader is hidden either way.
                if (imageView != null) {
                    imageView.setImageDrawable(new BitmapDrawable(activity.getResources(), bitmap));
                }
                widgetFragment.loader.hide();
                break;
            }
            case 6: {
                GettingStartedSlideFragment gettingStartedSlideFragment = (GettingStartedSlideFragment) target;
                Activity activity = (Activity) firstArg;
                View view = (View) secondArg;
                int noResId = GettingStartedSlideFragment.NO_RES_ID;
                Objects.requireNonNull(gettingStartedSlideFragment);
                // This font goes to the gs_description view below, and later to any
                // MeasuredTextView whose tag matches gs_description_tag, the latter only when it
                // is not null.
                Typeface typeface = androidx.core.content.res.ResourcesCompat.getFont(activity, R.font.kalam);
                TextView textView = (TextView) view.findViewById(R.id.gs_description);
                if (textView != null) {
                    textView.setTypeface(typeface);
                }
                // Every child except the content view is rescaled from its own natural size;
                // children that are neither ImageView nor MeasuredTextView are left unchanged.
                for (int index = 0; index < gettingStartedSlideFragment.dynamicContainer.getChildCount(); index++) {
                    View childAt = gettingStartedSlideFragment.dynamicContainer.getChildAt(index);
                    if (childAt.getId() != R.id.getting_started_fragment_content) {
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) childAt.getLayoutParams();
                        int intrinsicWidth;
                        int intrinsicHeight;
                        // Images scale from their drawable's intrinsic size, which Drawable
                        // reports as -1 when it has none.
                        if (childAt instanceof ImageView) {
                            ImageView imageView2 = (ImageView) childAt;
                            intrinsicWidth = imageView2.getDrawable().getIntrinsicWidth();
                            intrinsicHeight = imageView2.getDrawable().getIntrinsicHeight();
                        } else {
                            // Only images and measured texts are scaled
                            if (!(childAt instanceof MeasuredTextView)) {
                                continue;
                            }
                            MeasuredTextView measuredTextView = (MeasuredTextView) childAt;
                            intrinsicWidth = measuredTextView.getLayoutWidth();
                            intrinsicHeight = measuredTextView.getLayoutHeight();
                            // applyText runs before the TextView step below, which reads the
                            // current text size and scales it.
                            gettingStartedSlideFragment.applyText(measuredTextView);
                            if (typeface != null && AppUtils.getStringResource(R.string.gs_description_tag).equals(measuredTextView.getTag())) {
                                measuredTextView.setTypeface(typeface);
                            }
                        }
                        // Only positive sizes replace the layout width and height, so -1 from a
                        // drawable or a non-positive layout size keeps the existing value. Scaling
                        // uses mode 3 for sizes, 1 for the left margin and 2 for the top margin.
                        if (intrinsicWidth > 0) {
                            layoutParams.width = (int) GettingStartedSlideFragment.computeImageOffset(gettingStartedSlideFragment.imageView, gettingStartedSlideFragment.imageSize, (float) intrinsicWidth, 3);
                        }
                        if (intrinsicHeight > 0) {
                            layoutParams.height = (int) GettingStartedSlideFragment.computeImageOffset(gettingStartedSlideFragment.imageView, gettingStartedSlideFragment.imageSize, (float) intrinsicHeight, 3);
                        }
                        if (childAt instanceof TextView) {
                            TextView textView2 = (TextView) childAt;
                            // Unit 0 is pixels, so the scaled pixel size is set back without a
                            // density conversion.
                            textView2.setTextSize(0, GettingStartedSlideFragment.computeImageOffset(gettingStartedSlideFragment.imageView, gettingStartedSlideFragment.imageSize, textView2.getTextSize(), 3));
                        }
                        // Left and top margins are rescaled from their current values, while right
                        // and bottom are set to 0.
                        layoutParams.setMargins((int) GettingStartedSlideFragment.computeImageOffset(gettingStartedSlideFragment.imageView, gettingStartedSlideFragment.imageSize, (float) layoutParams.leftMargin, 1), (int) GettingStartedSlideFragment.computeImageOffset(gettingStartedSlideFragment.imageView, gettingStartedSlideFragment.imageSize, (float) layoutParams.topMargin, 2), 0, 0);
                    }
                }
                // 0 is View.VISIBLE; the container is shown only after all children are scaled,
                // then a follow-up action is posted to the container.
                gettingStartedSlideFragment.dynamicContainer.setVisibility(0);
                gettingStartedSlideFragment.dynamicContainer.post(new FragmentAction(gettingStartedSlideFragment, 3));
                break;
            }
            case 7: {
                WidgetOpenHandler openHandler = (WidgetOpenHandler) target;
                DashboardFragment dashboardFragment2 = (DashboardFragment) firstArg;
                WidgetFragment widgetFragment2 = (WidgetFragment) secondArg;
                int mode = WidgetOpenHandler.MODE;
                Objects.requireNonNull(openHandler);
                int logLevel = ConfigConstants.logLevel;
                // Nothing happens while the dashboard is inactive.
                if (dashboardFragment2.active) {
                    // The newest widget replaces any pending one.
                    dashboardFragment2.pendingWidget = widgetFragment2;
                    // The first request starts the countdown; a request while it runs only sets
                    // countdownRestartPending.
                    if (!dashboardFragment2.countdownActive) {
                        dashboardFragment2.countdownActive = true;
                        dashboardFragment2.enforceCountdownActivation();
                        break;
                    } else {
                        dashboardFragment2.countdownRestartPending = true;
                        break;
                    }
                }
                break;
            }
            case 8: {
                WidgetTransition widgetTransition = (WidgetTransition) target;
                CBWidgetCopyNode node = (CBWidgetCopyNode) secondArg;
                String metaInformationId = (String) firstArg;
                Objects.requireNonNull(widgetTransition);
                android.os.Process.setThreadPriority(10);
                // Busy is set before waiting for the OfflineStore lock.
                widgetTransition.setBusy(true);
                OfflineStore instance = OfflineStore.getInstance();
                // Locking the OfflineStore instance serializes this save with other blocks that
                // lock it.
                synchronized (instance) {
                    ContentConnection2 contentConnection = SessionManager.getInstance().dashboardState.widgetCopiesContent;
                    // Without a widget-copies content connection nothing is stored and no
                    // broadcast is sent.
                    if (contentConnection != null) {
                        instance.open();
                        instance.database.beginTransaction();
                        try {
                            ContentValues values5 = new ContentValues();
                            values5.put("configuration", metaInformationId);
                            values5.put("name", node.getName());
                            values5.put("timestamp", Long.valueOf(System.currentTimeMillis()));
                            values5.put("offlineCoCoType", 1);
                            // The OfflineItem row id becomes the id of the WidgetCopies row and,
                            // as text, the key used to attach the node.
                            long insert4 = instance.database.insert("OfflineItem", null, values5);
                            ContentValues values6 = new ContentValues();
                            ReportWidget templateObject = node.getTemplateObject();
                            values6.put("id", Long.valueOf(insert4));
                            values6.put("reportScreenshotData", node.getReportScreenShotData());
                            values6.put("caption", templateObject.caption);
                            JSONObject jSONObject = templateObject.properties;
                            // Absent properties are stored as null rather than as a string.
                            values6.put("properties", jSONObject == null ? null : jSONObject.toString());
                            values6.put("widgetType", Integer.valueOf(templateObject.type.value));
                            values6.put("connectionId", templateObject.connection);
                            values6.put("typeCaption", templateObject.typeCaption);
                            values6.put("nodeType", templateObject.widgetName);
                            values6.put("config", templateObject.config.toString());
                            values6.put("query", node.getQuery());
                            instance.database.insert("WidgetCopies", null, values6);
                            instance.attachNodeToParent(node, String.valueOf(insert4), contentConnection);
                            instance.database.setTransactionSuccessful();
                            // The broadcast goes out after the transaction is marked successful
                            // but before it ends in the finally.
                            LocalBroadcastManager.getInstance(ApplicationState.instance).sendBroadcast(new Intent("Widget copy saved"));
                        } finally {
                            // endTransaction always runs, so the rows are committed only when
                            // setTransactionSuccessful was reached.
                            instance.database.endTransaction();
                        }
                    }
                }
                break;
            }
            default: {
                BackgroundLoaderView backgroundLoaderView = (BackgroundLoaderView) target;
                PdfReaderFragment pdfReaderFragment = (PdfReaderFragment) firstArg;
                UniqueItemIdentifier uniqueItemIdentifier = (UniqueItemIdentifier) secondArg;
                int defaultFlags = BackgroundLoaderView.DEFAULT_FLAGS;
                Objects.requireNonNull(backgroundLoaderView);
                // Background priority for the page render and PNG encoding.
                android.os.Process.setThreadPriority(10);
                Objects.requireNonNull(pdfReaderFragment);
                Object rendererObject = null;
                boolean lockAcquired = false;
                try {
                    // renderLock lets one page task use the shared renderer at a time, which
                    // PdfRenderer needs because it allows only one open page.
                    pdfReaderFragment.renderLock.acquire();
                    lockAcquired = true;
                    rendererObject = pdfReaderFragment.pdfRenderer;
                } catch (InterruptedException e) {
                    // The renderer stays null when interrupted
                }
                // If interrupted, lockAcquired stays false, so the lock is not released below.
                PdfRenderer pdfRenderer = (PdfRenderer) rendererObject;
                if (pdfRenderer != null) {
                    // pageNumber is 1-based while openPage takes a 0-based index, e.g. page 1
                    // opens index 0.
                    PdfRenderer.Page openPage = pdfRenderer.openPage(backgroundLoaderView.pageNumber.intValue() - 1);
                    // The bitmap is twice the page size in each dimension, e.g. a 612 by 792 page
                    // renders at 1224 by 1584.
                    Bitmap createBitmap = Bitmap.createBitmap(openPage.getWidth() * 2, openPage.getHeight() * 2, Bitmap.Config.ARGB_8888);
                    // Mode 1 is render-for-display; the page is closed before encoding so the
                    // renderer can open the next one.
                    openPage.render(createBitmap, null, null, 1);
                    openPage.close();
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    // PNG is lossless, so the quality value 100 has no effect.
                    createBitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                    // The page image is embedded as a base64 data URI in a minimal HTML page.
                    String html = "<html><body><img src='data:image/png;base64," + Base64.encodeToString(byteArrayOutputStream.toByteArray(), 0) + "' /></body></html>";
                    // Loading is posted to the view, so the HTML is applied on the view's thread.
                    backgroundLoaderView.post(new PageHtmlLoader(backgroundLoaderView, html));
                    AppUtils.closeQuietly(byteArrayOutputStream);
                    // Only the first page, and only with an identifier, is saved as the PDF's
                    // thumbnail, reusing the full-size bitmap.
                    if (backgroundLoaderView.pageNumber.intValue() == 1 && uniqueItemIdentifier != null) {
                        ScreenshotStore.saveContentThumbnail(createBitmap, ContentType.OfflinePDF, uniqueItemIdentifier);
                    }
                    // Release, clearing taskRunning and starting the next task happen together
                    // under the fragment's monitor, relative to other code locking the fragment.
                    synchronized (pdfReaderFragment) {
                        pdfReaderFragment.renderLock.release();
                        pdfReaderFragment.taskRunning = false;
                        pdfReaderFragment.runNextTask();
                    }
                    break;
                } else {
                    // With a null renderer, the lock is still released and the next task started,
                    // but only if the lock was acquired.
                    if (lockAcquired) {
                        synchronized (pdfReaderFragment) {
                            pdfReaderFragment.renderLock.release();
                            pdfReaderFragment.taskRunning = false;
                            pdfReaderFragment.runNextTask();
                        }
                    }
                    return;
                }
            }
        }
    }
}
