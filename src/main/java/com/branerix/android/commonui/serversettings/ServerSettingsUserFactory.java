/*
 * Builds the user view model from the application and the server info LiveData that the fragment's
 * activity component loads. The same LiveData object is handed to the view model without being
 * wrapped.
 */
package com.branerix.android.commonui.serversettings;

import android.app.Application;

import androidx.lifecycle.LiveData;

import infor.Action4;
import infor.FunctionBase;
import kotlin.jvm.internal.Intrinsics;
import infor.UserViewModel;
import infor.ServerUserData;

/** Creates the view model of the server settings user screen. */
public final class ServerSettingsUserFactory extends FunctionBase implements Action4 {
    public final CUIServerSettingsUserFragment fragment;

    public ServerSettingsUserFactory(CUIServerSettingsUserFragment cUIServerSettingsUserFragment) {
        super(0);
        this.fragment = cUIServerSettingsUserFragment;
    }

    @Override
    public Object invoke() {
        Application application = this.fragment.requireActivity().getApplication();
        Intrinsics.checkNotNullExpressionValue(application, "requireActivity().application");
        // loadServerInfo runs again on every invoke, so each new view model gets whatever LiveData
        // that call returns at that moment.
        LiveData<ServerUserData> userData = this.fragment.getActivityComponent().loadServerInfo();
        return new UserViewModel(application, userData);
    }
}
