/*
 * Loads the measurement dynamite service into its AppMeasurementHost and initializes it. doWork
 * lets the host configure its module preference, then loads the module with DynamiteModule.e when
 * local is preferred and DynamiteModule.c otherwise. It stores the resulting service on the host.
 * When the load succeeds, it picks a module version and passes it, with the extras and the
 * resource package, to the service's initialize call. Load failures and any other exception go to
 * host.handleError rather than out of the task.
 */
package infor;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.dynamite.DynamiteModule;

import java.util.Objects;

public final class DynamiteAppMeasurementLoader extends ScheduledTask {
    public final AppMeasurementHost measurementOwner;
    public final Context appContext;
    public final Bundle extras;

    public DynamiteAppMeasurementLoader(AppMeasurementHost host, String origin, String name
            , Context context, Bundle extras) {
        super(host, true);

        this.measurementOwner = host;
        this.appContext = context;
        this.extras = extras;
    }

    @Override
    public final void doWork() {
        try {
            AppMeasurementHost.configureModulePreference(appContext);
            boolean preferLocal = AppMeasurementHost.preferLocalModule;

            AppMeasurementHost host = this.measurementOwner;
            Context context = this.appContext;
            Objects.requireNonNull(host);
            np3 service;

            try {
                service = ep3.asInterface(
                        DynamiteModule.c(context,
                                preferLocal ? DynamiteModule.e : DynamiteModule.c,
                                "com.google.android.gms.measurement.dynamite")
                                .b("com.google.android.gms.measurement.internal.AppMeasurementDynamiteService"));

            } catch (DynamiteModule.a e) {
                host.handleError(e, true, false);
                service = null;
            }

            host.service = service;
            // A failed load leaves service null, and the task ends without initializing anything.
            if (this.measurementOwner.service == null) {
                Objects.requireNonNull(this.measurementOwner);
                return;
            } else {
                int version = 0;
                int remoteVersion = DynamiteModule.a(this.appContext, "com.google.android.gms.measurement.dynamite");
                int localVersion = DynamiteModule.d(this.appContext, "com.google.android.gms.measurement.dynamite", false);
                boolean preferRemote;
                // With preferLocal, the higher of the two versions is used, and preferRemote holds
                // only when remote is strictly newer. Remote 5 and local 3 give version 5 with
                // preferRemote true; remote 3 and local 3 give 3 with false. Without preferLocal,
                // any remote version above 0 wins: remote 0 and local 4 give version 4 with
                // preferRemote false.
                if (preferLocal) {
                    version = Math.max(remoteVersion, localVersion);
                    preferRemote = localVersion < remoteVersion;
                } else {

                    preferRemote = remoteVersion > 0;
                    if (remoteVersion > 0) {
                        version = remoteVersion;
                    } else {
                        version = localVersion;
                    }
                }

                ir3 params = new ir3(39000L, version, preferRemote,
                        null,
                        null,
                        null,
                        extras,
                        ResourceUtils.getResourcePackage(this.appContext));

                this.measurementOwner.service.initialize(new j91<>(appContext), params, timestamp);
            }
        } catch (Exception e2) {
            this.measurementOwner.handleError(e2, true, false);
        }
    }
}
