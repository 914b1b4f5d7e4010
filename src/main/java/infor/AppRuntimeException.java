/*
 * Unchecked Android runtime exception that carries only a message and no cause.
 */
package infor;

import android.util.AndroidRuntimeException;

public final class AppRuntimeException extends AndroidRuntimeException {
    public AppRuntimeException(String message) {
        super(message);
    }
}
