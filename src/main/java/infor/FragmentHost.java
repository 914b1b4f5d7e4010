/*
 * Adapts a Fragment to PermissionSource. The context and the view lifecycle owner are resolved
 * lazily on first use. Permission requests, rationale checks and activity starts are delegated to
 * the fragment itself. The fragment also serves as the ActivityResultCaller.
 */
package infor;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResultCaller;

import java.util.Objects;
import kotlin.LazyKt;
import kotlin.Lazy;

public final class FragmentHost implements PermissionSource {

	/**
	 * requireActivity runs on the first getContext call, which throws if the fragment is not
	 * attached at that moment.
	 */
	public final Lazy contextLazy;

	public final androidx.fragment.app.Fragment fragment;

	/**
	 * getViewLifecycleOwner runs on first access, which requires the fragment's view to exist
	 * then; the owner is then kept.
	 */
	public final Lazy viewOwnerLazy;

	public final ActivityResultCaller registry;

	public FragmentHost(androidx.fragment.app.Fragment fragment) {
		this.fragment = fragment;

		final class ContextProvider extends FunctionBase implements Action4 {

			@Override
			public Object invoke() {
				Context context = fragment.requireActivity();

				return context;
			}

			public ContextProvider() {
				super(0);
			}
		}

		this.contextLazy = LazyKt.lazy(new ContextProvider());

		final class ViewOwnerProvider extends FunctionBase implements Action4 {

			@Override
			public Object invoke() {
				androidx.lifecycle.LifecycleOwner lifecycleProvider = fragment.getViewLifecycleOwner();

				return lifecycleProvider;
			}

			public ViewOwnerProvider() {
				super(0);
			}
		}

		this.viewOwnerLazy = LazyKt.lazy(new ViewOwnerProvider());

		// The fragment is itself the ActivityResultCaller, so results are registered against its
		// lifecycle.
		ActivityResultCaller registry = this.fragment;
		this.registry = registry;
	}

	@Override
	public Context getContext(){
		// The first call resolves the activity; later calls return the same cached instance.
		Object value = this.contextLazy.getValue();

		return (Context) value;
	}

	@Override
	public boolean hasFeature(String feature) {
		// Whether the permission named by feature needs a rationale first.
		return this.fragment.shouldShowRequestPermissionRationale(feature);
	}

	@Override
	public void startActivity(Intent intent) {
		this.fragment.startActivity(intent);
	}

	@Override
	public ActivityResultCaller getRegistry(){
		return this.registry;
	}

	@Override
	public void requestPermissions(String[] permissions, int requestCode) {
		// The fragment's own request keeps the result routed back to it.
		this.fragment.requestPermissions(permissions, requestCode);
	}
}
