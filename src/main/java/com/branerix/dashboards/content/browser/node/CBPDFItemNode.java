/*
 * Represents a stored PDF as a leaf item in an offline folder, always attached to the session's
 * offline-content connection and shown with the PDF icon.
 */
package com.branerix.dashboards.content.browser.node;

import android.graphics.Bitmap;
import android.net.Uri;

import infor.IconProvider;
import infor.SessionManager;
import infor.ContentType;

public class CBPDFItemNode extends CBLocalNode {

	/**
	 * Null until setUri is called, because the constructor never sets it.
	 */
	private Uri uri;

	public CBPDFItemNode(Long uniqueItemId, String name, long timestamp, String configurationId, Integer orderCol) {
		super(uniqueItemId, name, timestamp, configurationId, orderCol,
			NodeIcon.fromContentBrowserNodeKey("PDF"), ContentType.OfflinePDF,
			SessionManager.getInstance().dashboardState.getOfflineContent());
	}

	public Uri getUri() {
		return uri;
	}

	public void setUri(Uri uri) {
		this.uri = uri;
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
}
