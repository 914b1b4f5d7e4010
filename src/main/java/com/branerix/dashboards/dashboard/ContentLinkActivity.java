/*
 * Handles an incoming dashboard content link. The link arrives as the "ContentLink" intent extra
 * and is held by a lazily made view model, which onCreate fills with the app's server, MDM and
 * session services before starting the opening prompt. The activity then watches the model's state
 * through an ObserverDispatcher. navigateToContent passes the link, and whether it targets another
 * server, to the next screen and closes this one.
 */
package com.branerix.dashboards.dashboard;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.branerix.dashboards.serversettings.ServerSettingsActivity;
import com.branerix.dashboards.workspace.ApplicationActivity;

import infor.Action4;
import infor.ActivityComponent;
import infor.AppComponentImpl;
import infor.BaseActivity;
import infor.DashboardLink;
import infor.MdmState;
import infor.FunctionBase;
import kotlin.Lazy;
import infor.ObserverDispatcher;
import infor.PromptContentLinkOpeningCoroutineKt;
import infor.ServerManager;
import infor.SessionData;
import androidx.lifecycle.ViewModel;

import java.util.Objects;
import kotlin.LazyKt;

public final class ContentLinkActivity extends BaseActivity {
	public static final int NONE = 0;
	/**
	 * Resolved on the first getViewModel call; the ViewModelProvider returns the instance kept for
	 * this activity, so a recreated activity gets the same model.
	 */
	public final Lazy viewModelLazy;

	public final ContentLinkViewModel getViewModel() {
		return (ContentLinkViewModel) this.viewModelLazy.getValue();
	}

	public final void navigateToContent(boolean differentServer) {
		// With no saved servers the link goes to server settings first, otherwise straight to the
		// application screen; either way the link travels in the extras.
		Intent intent = new Intent(this, !appSession.serverList.isEmpty() ? ApplicationActivity.class : ServerSettingsActivity.class);
		intent.putExtra("ContentLink", this.getViewModel().contentLink);
		intent.putExtra("ContentLinkDifferentServer", differentServer);
		this.startActivity(intent);
		// Finishing here keeps this screen out of the back stack.
		this.finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(com.branerix.Dashboards.R.layout.abstract_activity);
		// Checked before any getViewModel call, because the factory throws when this extra is
		// missing.
		if ((DashboardLink) getIntent().getSerializableExtra("ContentLink") == null) {
			finish();
		} else {
			final ActivityComponent component = this.component;
			ContentLinkViewModel viewModel = this.getViewModel();
			AppComponentImpl appComponentImpl = (AppComponentImpl) component;

			ServerManager loginService = appComponentImpl.component.loginService();
			Objects.requireNonNull(loginService, "Cannot return null from a non-@Nullable component method");
			viewModel.serverManager = loginService;

			MdmState featureFlagStore = appComponentImpl.component.featureFlagStore();
			Objects.requireNonNull(featureFlagStore, "Cannot return null from a non-@Nullable component method");
			viewModel.mdmState = featureFlagStore;

			SessionData sessionData = appComponentImpl.component.sessionData();
			Objects.requireNonNull(sessionData, "Cannot return null from a non-@Nullable component method");
			viewModel.sessionData = sessionData;

			// The three services are set before the launch, so anything reading them through the
			// model, such as getSessionData, finds them set instead of throwing.
			ContentLinkViewModel model = this.getViewModel();
			PromptContentLinkOpeningCoroutineKt.launchPromptContentLinkOpening(model);

			this.getViewModel().state.observe(this, new ObserverDispatcher(this));
		}
	}

	public ContentLinkActivity() {
		super();
		// The view model of this activity's store, made by ContentLinkViewModelFactory the first time.
		class ViewModelInitializer extends FunctionBase implements Action4 {

			@Override
			public Object invoke() {
				ContentLinkActivity activity = ContentLinkActivity.this;
				final ContentLinkViewModelFactory viewModelFactory = new ContentLinkViewModelFactory(activity);
				return new ViewModelProvider(activity, new ViewModelProvider.Factory() {
					@Override
					public <T extends ViewModel> T create(Class<T> modelClass) {
						return modelClass.cast(viewModelFactory.invoke());
					}
				}).get(ContentLinkViewModel.class);
			}

			ViewModelInitializer() {
				super(0);
			}
		}

		this.viewModelLazy = LazyKt.lazy(new ViewModelInitializer());
	}
}
