/*
 * Zero-argument function object that returns the hosting activity's view model store, so view
 * models fetched with it are kept at activity scope rather than per fragment.
 */
package com.branerix.android.commonui.serversettings;

import androidx.fragment.app.Fragment;

import infor.Action4;
import infor.FunctionBase;
import kotlin.jvm.internal.Intrinsics;

/**
 * Supplies the view model store of the fragment's activity.
 */
public final class ActivityViewModelStoreProvider extends FunctionBase implements Action4 {

    public final Fragment fragment;

    @Override
    public Object invoke() {
        androidx.lifecycle.ViewModelStore owner = fragment.requireActivity().getViewModelStore();
        // Fails at once with the Kotlin null-check message if the activity reports no store.
        Intrinsics.checkNotNullExpressionValue(owner, "requireActivity().viewModelStore");
        return owner;
    }

    public ActivityViewModelStoreProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
