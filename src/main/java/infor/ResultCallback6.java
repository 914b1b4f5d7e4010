/*
 * Listener on persisted installation entries that completes a string result with the installation
 * id once an entry is registered, unregistered or errored, returning true to report the result as
 * delivered. Any other status returns false without touching the result, and errors are always
 * declined.
 */
package infor;

import com.google.firebase.installations.local.PersistedInstallation;
import com.google.firebase.installations.local.PersistedInstallationEntry;

public class ResultCallback6 implements ResultHandler2 {
    public final ResultSource<String> resultCallback;

    public ResultCallback6(ResultSource<String> resultCallback) {
        this.resultCallback = resultCallback;
    }

    @Override
    public boolean onResult(PersistedInstallationEntry resultData) {
        boolean unregistered = resultData.getRegistrationStatus() == PersistedInstallation.RegistrationStatus.UNREGISTERED;
        boolean registered = resultData.getRegistrationStatus() == PersistedInstallation.RegistrationStatus.REGISTERED;
        if (unregistered || registered || resultData.isErrored()) {
            this.resultCallback.setResult(resultData.getFirebaseInstallationId());
            return true;
        }
        return false;
    }

    @Override
    public boolean onError(Exception resultData) {
        return false;
    }
}
