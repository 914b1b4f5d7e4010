package infor;

import android.content.Context;
import android.content.Intent;

import java.util.Objects;
import kotlin.LazyKt;
import kotlin.Lazy;

/**
 * Adapts the fragment to PermissionSource. The context and the view owner are fetched lazily, so
 * the fragment is not queried until first use.
 */
public final class FragmentHost implements PermissionSource {

	public final Lazy contextLazy;

	public final androidx.fragment.app.Fragment fragment;

	public final Lazy viewOwnerLazy;

	public final ActivityResultRegistry2 registry;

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

		// The fragment itself serves as the result registry.
		ActivityResultRegistry2 registry = this.fragment;
		this.registry = registry;
	}

	@Override
	public Context getContext(){
		Object value = this.contextLazy.getValue();

		return (Context) value;
	}

	@Override
	public boolean hasFeature(String feature) {
		HostCallback host = this.fragment.y;
		// Without a host, hasFeature reports false instead of throwing.
		return host != null ? host.hasFeature(feature) : false;
	}

	@Override
	public void startActivity(Intent intent) {
		this.fragment.K1(intent);
	}

	@Override
	public ActivityResultRegistry2 getRegistry(){
		return this.registry;
	}

	@Override
	public void requestPermissions(String[] permissions, int requestCode) {
		androidx.fragment.app.Fragment fragment = this.fragment;
		// Unlike hasFeature, requesting permissions requires the fragment to be attached.
		if (fragment.y == null) {
			throw new IllegalStateException(Messages.format("Fragment ", fragment, " not attached to Activity"));
		}

		androidx.fragment.app.FragmentManager fragmentManager = fragment.getParentFragmentManager();

		// A record with the fragment key and requestCode is queued before the launch call. Records
		// are appended in request order.
		if (fragmentManager.z != null) {
			androidx.fragment.app.FragmentManager.LaunchedFragmentInfo requestPermissionsRecord = new androidx.fragment.app.FragmentManager.LaunchedFragmentInfo(fragment.mWho, requestCode);

			fragmentManager.A.addLast(requestPermissionsRecord);
			fragmentManager.z.a(permissions, null);
		} else {
			// When z is null, nothing is requested; only r_2 is checked for null.
			Objects.requireNonNull(fragmentManager.r_2);
		}
	}
}
