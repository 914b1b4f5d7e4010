/*
 * Pairs a remote service connection with its component name. The context passed to the constructor
 * is not kept.
 */
package infor;

import android.content.ComponentName;
import android.content.Context;

public class ServiceBinding
{

    public final RemoteService connection;
    public final ComponentName componentName;

    public ServiceBinding(RemoteService service, ComponentName componentName, Context context)
    {
        connection = service;
        this.componentName = componentName;
    }
}
