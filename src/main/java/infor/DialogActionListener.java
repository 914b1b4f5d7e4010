/*
 * Reacts to a dialog button in one of three ways, picked by the constructor that was used. Each
 * constructor stores its four arguments in the same untyped fields, and onClick casts them back
 * for its branch. Kind 0 records the option picked from a list and wakes a thread waiting on a
 * lock. Kind 1 opens a downloaded file, either in the built-in PDF reader or through an external
 * viewer app. Kind 2 closes the dialog, logs an analytics event for the reopened content and opens
 * the dashboard in the application activity.
 */
package infor;

import androidx.fragment.app.FragmentActivity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.branerix.Dashboards.R;
import com.branerix.dashboards.application_state.ApplicationState;
import com.branerix.dashboards.dashboard.model.Identifier;
import com.branerix.dashboards.workspace.ApplicationActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;

public final class DialogActionListener implements DialogInterface.OnClickListener {
    /**
     * Set only by the constructors: 2, 1 or 0. Each value decides how onClick casts first to
     * fourth, so the fields must match the constructor that set the kind.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Kind 2, taken by the default branch: reopens a dashboard after a reconnect.
     */
    public DialogActionListener(OfflineManager offlineManager, ContentBrowserItem contentBrowserItem, ApplicationActivity applicationActivity, com.branerix.dashboards.dashboard.model.Dashboard dashboard) {
        this.kind = 2;
        this.first = offlineManager;
        this.second = contentBrowserItem;
        this.third = applicationActivity;
        this.fourth = dashboard;
    }

    /**
     * Kind 1: opens a file. The host activity supplies the fragment manager and context, and the
     * launching activity starts the viewer intent.
     */
    public DialogActionListener(File file, FragmentActivity hostActivity, FragmentActivity launchingActivity, Callback callback) {
        this.kind = 1;
        this.first = file;
        this.second = hostActivity;
        this.third = launchingActivity;
        this.fourth = callback;
    }

    /**
     * Kind 0: the list holds the option strings, the builder receives the picked one, and the last
     * argument is the lock a waiting thread is blocked on.
     */
    public DialogActionListener(ArrayList arrayList, DashboardServer dashboardServer, StringBuilder sb, Object obj) {
        this.kind = 0;
        this.first = arrayList;
        this.second = dashboardServer;
        this.third = sb;
        this.fourth = obj;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int kind = this.kind;
        TransitionType transitionType = null;
        switch (kind) {
            case 0: {
                ArrayList arrayList = (ArrayList) this.first;
                DashboardServer dashboardServer = (DashboardServer) this.second;
                StringBuilder sb = (StringBuilder) this.third;
                Object lock = this.fourth;
                // The button index i picks an option from the list, so the list must be in the
                // same order as the items shown in the dialog.
                String selected = (String) arrayList.get(i);
                if (dashboardServer != null) {
                    // The server is optional; with no server the pick is only written to the
                    // builder.
                    dashboardServer.customValues.adfsAuthSelectionValue = selected;
                }
                sb.append(selected);
                // The lock's monitor must be held to call notify. The builder is filled before
                // this point, so the woken thread already sees the pick.
                synchronized (lock) {
                    lock.notify();
                }
                dialogInterface.dismiss();
                return;
            }
            case 1: {
                File file = (File) this.first;
                FragmentActivity hostActivity = (FragmentActivity) this.second;
                Activity launchingActivity = (FragmentActivity) this.third;
                Callback callback = (Callback) this.fourth;
                Float densityScale = AppUtils.densityScale;
                // The extension is the text after the last dot. Example: /data/report.v2.pdf
                // splits into report, v2 and pdf, giving pdf. A path with no dot gives the whole
                // path, which the MIME lookup is unlikely to match.
                String[] split = file.getAbsolutePath().split("\\.");
                String extension = split.length > 0 ? split[split.length - 1] : null;
                String mimeType;
                if (extension != null) {
                    mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                } else {
                    mimeType = null;
                }
                if (mimeType == null) {
                    // An unknown or missing type becomes the wildcard type, so the intent still
                    // offers any viewer.
                    mimeType = "*/*";
                }
                // PDFs open inside the app as a dialog fragment that receives the file URI and the
                // online flag.
                if (mimeType.equals("application/pdf")) {
                    androidx.fragment.app.FragmentManager supportFragmentManager = hostActivity.getSupportFragmentManager();
                    PdfReaderFragment pdfReaderFragment = new PdfReaderFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("pdfFileName", Uri.fromFile(file).toString());
                    bundle.putBoolean("pdfOnline", true);
                    pdfReaderFragment.setArguments(bundle);
                    pdfReaderFragment.show(supportFragmentManager, "PDFReader");
                } else {
                    try {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        // External apps get a content URI from the app's FileProvider authority,
                        // not a raw file path.
                        intent.setDataAndType(FileProvider.getUriForFile(hostActivity.getApplicationContext(), "com.branerix.Dashboards.Share.FileProvider", file), mimeType);
                        // Flag value 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION, which lets the
                        // receiving app read that content URI.
                        intent.setFlags(1);
                        launchingActivity.startActivity(intent);
                        // The callback runs only after startActivity returns without throwing; if
                        // no app handles the type, it is never called.
                        if (callback != null) {
                            callback.onResult(null);
                        }
                    } catch (ActivityNotFoundException e) {
                        // Tells the user that no installed app handles this MIME type.
                        AlertBuilder.showWithContext(null, null, AppUtils.getFormattedString(R.string.download_no_app, mimeType));
                    }
                }
                return;
            }
            default: {
                OfflineManager offlineManager = (OfflineManager) this.first;
                ContentBrowserItem contentBrowserItem = (ContentBrowserItem) this.second;
                ApplicationActivity applicationActivity = (ApplicationActivity) this.third;
                com.branerix.dashboards.dashboard.model.Dashboard dashboard = (com.branerix.dashboards.dashboard.model.Dashboard) this.fourth;
                OfflineManager offlineInstance = OfflineManager.instance;
                // Throws NullPointerException when the captured manager is null, before the dialog
                // is closed or anything is logged.
                Objects.requireNonNull(offlineManager);
                dialogInterface.dismiss();
                // Every event from this branch is tagged as opened after a reconnect.
                DashboardOpenReason dashboardOpenReason = DashboardOpenReason.AFTER_RECONNECT;
                AnalyticsManager analyticsManager = ApplicationState.instance.analyticsTracker;
                Identifier identifier = contentBrowserItem.resolveContent();
                if (identifier != null) {
                    // The connection type is read only when the item resolves to an identifier;
                    // otherwise it stays null, and a widget is then tagged plain widget.
                    transitionType = identifier.getContentConnection().connectionType;
                }
                // Ordinals 0, 1, 2 and 5 each log an event with the content_type dashboard,
                // snapshot, pdf or widget (widget_copy for a WidgetCopies connection). Any other
                // ordinal logs nothing but still opens the dashboard.
                int ordinal = contentBrowserItem.data.contentType.ordinal();
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            if (ordinal == 5) {
                                String contentType = transitionType == TransitionType.WidgetCopies ? "widget_copy" : "widget";
                                Pair2[] widgetPairs = new Pair2[2];
                                widgetPairs[0] = new Pair2<>("content_type", contentType);
                                String openedFrom = OpenReasonNames.nameOf(dashboardOpenReason);
                                widgetPairs[1] = new Pair2<>("opened_from", openedFrom);
                                Map map = MapUtils.mapOf(widgetPairs);
                                analyticsManager.track(new AnalyticsEvent2(map));
                            }
                        } else {
                            Pair2[] pdfPairs = new Pair2[2];
                            pdfPairs[0] = new Pair2<>("content_type", "pdf");
                            String openedFrom = OpenReasonNames.nameOf(dashboardOpenReason);
                            pdfPairs[1] = new Pair2<>("opened_from", openedFrom);
                            Map map = MapUtils.mapOf(pdfPairs);
                            analyticsManager.track(new AnalyticsEvent2(map));
                        }
                    } else {
                        Pair2[] snapshotPairs = new Pair2[2];
                        snapshotPairs[0] = new Pair2<>("content_type", "snapshot");
                        String openedFrom = OpenReasonNames.nameOf(dashboardOpenReason);
                        snapshotPairs[1] = new Pair2<>("opened_from", openedFrom);
                        Map map = MapUtils.mapOf(snapshotPairs);
                        analyticsManager.track(new AnalyticsEvent2(map));
                    }
                } else {
                    Pair2[] dashboardPairs = new Pair2[2];
                    dashboardPairs[0] = new Pair2<>("content_type", "dashboard");
                    String openedFrom = OpenReasonNames.nameOf(dashboardOpenReason);
                    dashboardPairs[1] = new Pair2<>("opened_from", openedFrom);
                    Map map = MapUtils.mapOf(dashboardPairs);
                    analyticsManager.track(new AnalyticsEvent2(map));
                }
                // Runs for every content type, after any analytics event is sent.
                applicationActivity.openDashboard(dashboard, contentBrowserItem);
                return;
            }
        }
    }
}
