/*
 * Holds the content link being opened, the services it needs and an observable state that starts
 * at PROCESSING.
 */
package com.branerix.dashboards.dashboard;

import androidx.lifecycle.LiveData;

import androidx.lifecycle.ViewModel;
import infor.DashboardLink;
import infor.MdmState;
import kotlin.jvm.internal.Intrinsics;
import infor.LiveCookie;
import infor.ServerManager;
import infor.SessionData;

public final class ContentLinkViewModel extends ViewModel {
	public final DashboardLink contentLink;
	/**
	 * The same object as mutableState, typed as LiveData for observers.
	 */
	public final LiveData<ContentLinkState> state;
	public final LiveCookie<ContentLinkState> mutableState;

	public static enum ContentLinkState {
		PROCESSING,
		REJECTED_DUE_TO_MDM,
		REJECTED_DUE_TO_OAUTH,
		OPEN_SAME_SERVER,
		OPEN_DIFFERENT_SERVER;

		private ContentLinkState() {
		}
	}

	/**
	 * Set by ContentLinkActivity.onCreate after construction, not by the constructor.
	 */
	public ServerManager serverManager;

	public MdmState mdmState;

	public SessionData sessionData;

	public final SessionData getSessionData() {
		SessionData sessionData = this.sessionData;
		// Reading it while unset throws instead of returning null.
		if (sessionData == null) {
			Intrinsics.throwUninitializedPropertyAccessException("sessionData");
		}

		return sessionData;
	}

	public ContentLinkViewModel(DashboardLink contentLink) {
		super();
		this.contentLink = contentLink;
		this.mutableState = new LiveCookie<>(ContentLinkState.PROCESSING);
		this.state = this.mutableState;
	}
}
