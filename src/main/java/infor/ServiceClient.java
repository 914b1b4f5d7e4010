package infor;

import android.content.Context;

/** A client of a service, made for an enabled service configuration. */
public final class ServiceClient {
    public final Context context;
    public final ServiceConfig config;

    public ServiceClient(Context context, ServiceConfig config) {
        this.context = context;
        this.config = config;
    }
}
