/*
 * Builds the view model for the server detail screen when invoked with no arguments. It takes the
 * application and the host activity from the fragment, along with the value the fragment returns
 * from getServerViewModel. It then pulls the repository from that activity. The fragment must be
 * attached before invoke runs, because requireActivity throws IllegalStateException otherwise.
 */
package com.branerix.android.commonui.serversettings;

import androidx.fragment.app.FragmentActivity;

import android.app.Application;

import infor.Action4;
import infor.CUIServerSettingsDetailFragmentArgs;
import infor.FunctionBase;
import kotlin.jvm.internal.Intrinsics;
import infor.ServerSettingsProvider;
import infor.ServerSettingsViewModel;

/** Creates the view model of the server settings detail screen. */
public final class ServerSettingsDetailFactory extends FunctionBase implements Action4 {
    public final CUIServerSettingsDetailFragment fragment;

    public ServerSettingsDetailFactory(CUIServerSettingsDetailFragment cUIServerSettingsDetailFragment) {
        super(0);
        this.fragment = cUIServerSettingsDetailFragment;
    }

    @Override
    public Object invoke() {
        Application application = this.fragment.requireActivity().getApplication();
        Intrinsics.checkNotNullExpressionValue(application, "requireActivity().application");
        CUIServerSettingsDetailFragmentArgs serverViewModel = this.fragment.getServerViewModel();
        FragmentActivity activity = this.fragment.requireActivity();
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(activity, "activity");
        // The cast requires the host activity to implement ServerSettingsProvider. Any other
        // activity makes this line throw ClassCastException before a view model exists.
        return new ServerSettingsViewModel(application, serverViewModel, ((ServerSettingsProvider) activity).getRepository());
    }
}
