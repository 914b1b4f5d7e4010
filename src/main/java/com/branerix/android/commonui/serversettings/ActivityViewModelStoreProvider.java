package com.branerix.android.commonui.serversettings;

import androidx.fragment.app.k;

import infor.Action4;
import infor.FunctionBase;
import infor.hg0;
import infor.z92;

/**
 * Supplies the view model store of the fragment's activity.
 */
public final class ActivityViewModelStoreProvider extends FunctionBase implements Action4 {

    public final k fragment;

    @Override
    public Object invoke() {
        // Models kept in the activity's store are shared by the activity's fragments and outlive
        // any single fragment.
        z92 owner = fragment.t1().e0();
        hg0.g(owner, "requireActivity().viewModelStore");
        return owner;
    }

    public ActivityViewModelStoreProvider(k fragment) {
        super(0);
        this.fragment = fragment;
    }
}
