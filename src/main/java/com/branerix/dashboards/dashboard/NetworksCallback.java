/*
 * Receives loaded widget states for a NetworkLoader: errors show a toast, results are applied to
 * the widgets through the fragment's bridge, and cancellation does nothing.
 */
package com.branerix.dashboards.dashboard;

import infor.WidgetState;

import infor.ApiError;
import infor.AppUtils;
import infor.PluginCommandHandler;
import infor.TaskCallback;
import infor.WidgetState;

import java.util.Arrays;

/**
 * Applies loaded results to the dashboard widgets.
 */
public class NetworksCallback implements TaskCallback<WidgetState[]> {
    /** Loader which started the request */
    public final DashboardFragment.NetworkLoader parent;

	/**
	 * @param dl parent
	 */
    public NetworksCallback(final DashboardFragment.NetworkLoader dl) {
        parent = dl;
    }

    @Override
    public void onError(final ApiError error) {
		AppUtils.showErrorToast(error);
    }

    @Override
    public void onSuccess(final WidgetState[] result) {
        PluginCommandHandler target = parent.fragment.getBridge();
        // When the bridge is null the results are dropped; Arrays.asList gives a fixed-size list
        // backed by the array.
        if (target != null) {
            target.applyParameterChangesToWidgets(Arrays.asList(result));
        }
    }

    @Override
    public void onCancelled() {
    }

}
