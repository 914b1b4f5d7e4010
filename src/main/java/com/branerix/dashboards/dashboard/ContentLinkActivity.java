package com.branerix.dashboards.dashboard;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.branerix.dashboards.serversettings.ServerSettingsActivity;
import com.branerix.dashboards.workspace.ApplicationActivity;

import infor.Action4;
import infor.AppComponent;
import infor.AppComponentImpl;
import infor.BaseActivity;
import kotlinx.coroutines.BuildersKt;
import infor.CloseableKeyedCache;
import infor.CoroutineUtilsKt;
import infor.DashboardLink;
import kotlinx.coroutines.Dispatchers;
import infor.FeatureFlagStore;
import infor.FunctionBase;
import kotlin.Lazy;
import infor.LoginService;
import infor.ObserverDispatcher;
import infor.PromptContentLinkOpeningCoroutine;
import infor.SessionData;
import infor.ViewModelFactory;
import infor.ViewModelScopes;
import infor.ViewModelStorage;

import java.util.Objects;
import kotlin.LazyKt;

public final class ContentLinkActivity extends BaseActivity {
	public static final int NONE = 0;
	public final Lazy viewModelLazy;

	public final ContentLinkViewModel getViewModel() {
		return (ContentLinkViewModel) this.viewModelLazy.getValue();
	}

	/**
	 * Goes to the workspace when a server is configured and to server settings otherwise. Both
	 * targets get the link and the flag as extras. finish() takes this activity off the back
	 * stack.
	 */
	public final void navigateToContent(boolean differentServer) {
		Intent intent = new Intent(this, appSettings.isServerConfigured() ? ApplicationActivity.class : ServerSettingsActivity.class);
		intent.putExtra("ContentLink", this.getViewModel().contentLink);
		intent.putExtra("ContentLinkDifferentServer", differentServer);
		this.startActivity(intent);
		this.finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(com.branerix.Dashboards.R.layout.abstract_activity);
		// This check must run before the first getViewModel(), because ContentLinkViewModelFactory
		// throws IllegalStateException when the extra is missing.
		if ((DashboardLink) getIntent().getSerializableExtra("ContentLink") == null) {
			finish();
		} else {
			// The dependencies are assigned before the coroutine below is launched.
			// ContentLinkViewModel.getSessionData() throws while sessionData is unset.
			final AppComponent component = this.component;
			ContentLinkViewModel viewModel = this.getViewModel();
			AppComponentImpl appComponentImpl = (AppComponentImpl) component;

			LoginService loginService = appComponentImpl.component.loginService();
			Objects.requireNonNull(loginService, "Cannot return null from a non-@Nullable component method");
			viewModel.settings = loginService;

			FeatureFlagStore featureFlagStore = appComponentImpl.component.featureFlagStore();
			Objects.requireNonNull(featureFlagStore, "Cannot return null from a non-@Nullable component method");
			viewModel.profile = featureFlagStore;

			SessionData sessionData = appComponentImpl.component.sessionData();
			Objects.requireNonNull(sessionData, "Cannot return null from a non-@Nullable component method");
			viewModel.sessionData = sessionData;

			ContentLinkViewModel model = this.getViewModel();
			// Runs on the IO dispatcher in the view model's scope, not on the main thread.
			BuildersKt.launch$default(ViewModelScopes.of(model), Dispatchers.getIO(), null,
					new PromptContentLinkOpeningCoroutine(model, null), 2, null);

			// Observed with this activity as lifecycle owner, so state changes are delivered to
			// the dispatcher while the activity is active.
			this.getViewModel().state.observe(this, new ObserverDispatcher(this));
		}
	}

	public ContentLinkActivity() {
		super();
		// Does the same lookup as ViewModelProvider.get with the default key. An existing instance
		// in the store is reused, and a new one is created only when none is stored.
		class ViewModelInitializer extends FunctionBase implements Action4 {

			@Override
			public Object invoke() {
				ContentLinkActivity activity = ContentLinkActivity.this;
				ContentLinkViewModelFactory viewModelFactory = new ContentLinkViewModelFactory(activity);
				ViewModelFactory factory = new ViewModelFactory<>(viewModelFactory);
				ViewModelStorage store = activity.getViewModelStorage();

				String canonicalName = ContentLinkViewModel.class.getCanonicalName();
				// A local or anonymous class has no canonical name, so no key could be built for
				// it.
				if (canonicalName == null) {
					throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
				}
				Class<ContentLinkViewModel> cls = ContentLinkViewModel.class;
				String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
				CloseableKeyedCache viewModel = store.map.get(key);
				if (cls.isInstance(viewModel)) {
					if ((Object) factory instanceof ViewModelProvider.OnRequeryFactory) {
						((ViewModelProvider.OnRequeryFactory) (Object) factory).onRequery(viewModel);
					}
				} else {
					viewModel = (Object) factory instanceof ViewModelProvider.KeyedFactory
							? ((ViewModelProvider.KeyedFactory) (Object) factory).create(key, ContentLinkViewModel.class)
							: factory.create(ContentLinkViewModel.class);
					// Any instance displaced under the same key is cleared so its resources are
					// released.
					CloseableKeyedCache previous = store.map.put(key, viewModel);
					if (previous != null) {
						previous.onCleared();
					}
				}
				return (ContentLinkViewModel) viewModel;
			}

			ViewModelInitializer() {
				super(0);
			}
		}

		// Lazy, so the view model is created on the first getViewModel() call rather than during
		// construction.
		this.viewModelLazy = LazyKt.lazy(new ViewModelInitializer());
	}
}
