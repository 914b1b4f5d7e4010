/*
 * Abstract StatusCallback subclass whose subclasses report the Feature objects needed for a given
 * argument, and whether they support it.
 */
package infor;

public abstract class ApiClientTask extends StatusCallback {
    public ApiClientTask(int i) {
        super(i);
    }

    public abstract Feature[] getFeatures(com.google.android.gms.common.api.internal.e eVar);

    public abstract boolean supports(com.google.android.gms.common.api.internal.e<?> eVar);
}
