/*
 * Zero-argument function object that builds a new ServerViewModel on each invoke; the shared
 * INSTANCE is there so callers need not create their own.
 */
package com.branerix.android.commonui.serversettings;

import infor.Action4;
import infor.FunctionBase;
import infor.ServerViewModel;

public final class ServerSettingsComponentProvider extends FunctionBase implements Action4 {

    public static final ServerSettingsComponentProvider INSTANCE = new ServerSettingsComponentProvider();

    @Override
    public Object invoke() {
        return new ServerViewModel();
    }

    public ServerSettingsComponentProvider() {
        super(0);
    }
}
