/*
 * Represents a widget saved locally as a copy and offered as a widget template under the session's
 * widget-copies connection. It holds the ReportWidget template rebuilt from stored columns and the
 * stored query, and can encode its screenshot bitmap back into PNG bytes.
 */
package com.branerix.dashboards.content.browser.node;

import android.graphics.Bitmap;

import com.branerix.dashboards.dashboard.widget.ReportWidget;

import infor.ContentType;
import infor.IconProvider;
import infor.ScreenshotStore;
import infor.SessionManager;

public class CBWidgetCopyNode extends CBLocalNode implements TemplateNode {

    private ReportWidget mTemplate;

    public CBWidgetCopyNode(Long uniqueItemId, String name, long timestamp, String configurationId, Integer orderCol,
                            Bitmap iconBitmap, ReportWidget widgetTemplate, String query) {
        super(uniqueItemId, name, timestamp, configurationId, orderCol, iconBitmap, ContentType.WidgetTemplate,
            SessionManager.getInstance().dashboardState.widgetCopiesContent);
        mTemplate = widgetTemplate;
        // Replaces any icon the superclass set with the widget-copies icon.
        mNodeIcon = NodeIcon.fromContentBrowserNodeKey("WidgetCopies");
        mQuery = query;

    }

    public byte[] getReportScreenShotData() {
        // Re-encodes the in-memory bitmap to PNG through ScreenshotStore, for example when the
        // screenshot has to be stored as a blob.
        return ScreenshotStore.toPngBytes(mIcon);
    }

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

    @Override
    public ReportWidget getTemplateObject() {
        return mTemplate;
    }
}
