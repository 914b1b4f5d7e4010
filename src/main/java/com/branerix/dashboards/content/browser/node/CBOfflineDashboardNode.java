/*
 * Offline copy of a dashboard, stored as a local node in the session's offline content with type
 * OfflineView, keeping the id of the online dashboard it came from and its screenshot bitmap as
 * icon.
 */
package com.branerix.dashboards.content.browser.node;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import infor.ContentType;
import infor.IconProvider;
import infor.SessionManager;
import infor.ScreenshotStore;

public class CBOfflineDashboardNode extends CBLocalNode
{
	public String mOriginalOnlineDashboardId;

	public CBOfflineDashboardNode(Long id, String originalOnlineDashboardId, String displayName, Bitmap icon, long timeStamp, String configurationId, Integer position)
	{
		super(id, displayName, timeStamp, configurationId, position, icon, ContentType.OfflineView, SessionManager.getInstance().dashboardState.getOfflineContent());
		mOriginalOnlineDashboardId = originalOnlineDashboardId;
		// The "Offline" node icon is set here because the Bitmap constructor of the superclass
		// stored a null NodeIcon.
		mNodeIcon = NodeIcon.fromContentBrowserNodeKey("Offline");
	}

	public String getOriginalOnlineDashboardId()
	{
		return mOriginalOnlineDashboardId;
	}

	public byte[] getReportScreenShotData()
	{
		// Encodes the stored bitmap icon as PNG bytes through ScreenshotStore.
		return ScreenshotStore.toPngBytes(mIcon);
	}

	@Override
	public String getSecondaryDescriptionForMenuFragment()
	{
		return null;
	}

	@Nullable
	@Override
	public Bitmap getSecondaryIconBitmap(IconProvider iconProvider)
	{
		return null;
	}

	@Override
	public Integer getNodeColor(boolean isGridView)
	{
		return null;
	}
}
