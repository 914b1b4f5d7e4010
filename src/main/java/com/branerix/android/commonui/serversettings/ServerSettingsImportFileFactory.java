/*
 * Builds the import file view model from the application and two values read from the host
 * activity's configuration: the file size limit in bytes and the custom extension list. Both
 * values are passed into the view model unchanged. The configuration is read before the
 * application, so that lookup runs first on every invoke.
 */
package com.branerix.android.commonui.serversettings;

import android.app.Application;

import com.branerix.android.commonui.serversettings.data.CUIServerSettingsConfiguration;

import infor.Action4;
import infor.FunctionBase;
import kotlin.jvm.internal.Intrinsics;
import infor.ServerSettingsImportFileViewModel;

/** Creates the view model of the import file screen from the current configuration. */
public final class ServerSettingsImportFileFactory extends FunctionBase implements Action4 {
    public final CUIServerSettingsImportFileFragment fragment;

    public ServerSettingsImportFileFactory(CUIServerSettingsImportFileFragment cUIServerSettingsImportFileFragment) {
        super(0);
        this.fragment = cUIServerSettingsImportFileFragment;
    }

    @Override
    public Object invoke() {
        CUIServerSettingsConfiguration configuration = this.fragment.getHostActivity().getConfiguration();
        Application application = this.fragment.requireActivity().getApplication();
        // Throws NullPointerException, naming the expression, if the activity gives no
        // application. No view model is created in that case.
        Intrinsics.checkNotNullExpressionValue(application, "requireActivity().application");
        return new ServerSettingsImportFileViewModel(application, configuration.getImportTextFileSizeLimitBytes(), configuration.getImportTextFileCustomExtensions());
    }
}
