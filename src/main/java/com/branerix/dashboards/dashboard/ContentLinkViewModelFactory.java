/*
 * Builds the ContentLinkViewModel for ContentLinkActivity from the link in the activity's intent.
 */
package com.branerix.dashboards.dashboard;

import android.app.Activity;

import infor.Action4;
import infor.DashboardLink;
import infor.FunctionBase;

public final class ContentLinkViewModelFactory extends FunctionBase implements Action4 {
	@Override
    public Object invoke() {
		Activity activity = this.activity;
		int i = ContentLinkActivity.NONE;
		DashboardLink contentLink = (DashboardLink) activity.getIntent().getSerializableExtra("ContentLink");
		// A missing extra throws IllegalStateException, so the activity checks the extra before
		// asking for the model.
		if (contentLink == null) {
			throw new IllegalStateException("ContentLink is null.");
		}

		return new ContentLinkViewModel(contentLink);
	}

	public final ContentLinkActivity activity;

	public ContentLinkViewModelFactory(ContentLinkActivity activity) {
		super(0);
		this.activity = activity;
	}
}
