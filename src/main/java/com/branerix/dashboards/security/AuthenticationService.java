/*
 * Declares a service whose onBind returns null, so a bind request gets no interface back.
 */
package com.branerix.dashboards.security;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class AuthenticationService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
