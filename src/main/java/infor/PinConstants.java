/*
 * Holds a shared lock object and an empty generic result-handler interface.
 */
package infor;

public class PinConstants {

    public static final Object lock = new Object();

    public interface ResultHandler<R extends com.google.android.gms.common.api.Result, T> {

    }

}
