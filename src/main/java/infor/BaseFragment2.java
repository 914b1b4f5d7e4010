/*
 * Lazily resolves the host activity as a ServerSettingsProvider, makes FileProvider share URIs for
 * files, and observes the view model's file list once the view exists.
 */
package infor;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.File;
import kotlin.LazyKt;
import kotlin.Lazy;

public abstract class BaseFragment2 extends androidx.fragment.app.Fragment {
    public final Lazy activityLazy;

    public BaseFragment2() {
        // resolves the hosting activity on first use
        class ActivityProvider extends FunctionBase implements Action4 {

            public ActivityProvider() {
                super(0);
            }

            @Override
            public Object invoke() {
                androidx.fragment.app.FragmentActivity activity = BaseFragment2.this.requireActivity();
                return (ServerSettingsProvider) activity;
            }
        }

        // The lookup waits for the first getMainActivity call because no activity is attached
        // during construction; a host that is not a ServerSettingsProvider throws
        // ClassCastException at that call.
        this.activityLazy = LazyKt.lazy(new ActivityProvider());
    }

    public abstract FileListProvider getViewModel();

    public final ServerSettingsProvider getMainActivity() {
        return (ServerSettingsProvider)activityLazy.getValue();
    }

    public final Uri getShareUri(File file) {
        Context context = requireContext().getApplicationContext();
        // The authority is the package name plus a fixed suffix and must match a declared
        // FileProvider, otherwise getUriForFile throws IllegalArgumentException.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".com.branerix.android.commonui.serversettings.sharing", file);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Using the view lifecycle owner drops the observer when the view is destroyed.
        getViewModel().getFileList().observe(getViewLifecycleOwner(), new ObserverDispatcher(this));
    }

    public static final int FLAG_NONE = 0;
}
