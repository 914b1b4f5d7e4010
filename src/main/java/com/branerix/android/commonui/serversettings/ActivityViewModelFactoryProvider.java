/*
 * Zero-argument function object that, each time it is invoked, returns the default view model
 * factory of the activity hosting the stored fragment.
 */
package com.branerix.android.commonui.serversettings;

import androidx.fragment.app.Fragment;

import infor.Action4;
import infor.FunctionBase;

/**
 * Supplies the view model factory of the fragment's activity.
 */
public final class ActivityViewModelFactoryProvider extends FunctionBase implements Action4 {

    public final Fragment fragment;

    @Override
    public Object invoke() {
        // requireActivity throws if the fragment is not attached when this runs.
        return fragment.requireActivity().getDefaultViewModelProviderFactory();
    }

    public ActivityViewModelFactoryProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
