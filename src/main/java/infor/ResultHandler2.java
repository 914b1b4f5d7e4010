package infor;

import com.google.firebase.installations.local.PersistedInstallationEntry;

/**
 * Told of each state an installation reaches and of each failure; true means the listener is done.
 */
public interface ResultHandler2 {
    boolean onResult(PersistedInstallationEntry resultData);

    boolean onError(Exception resultData);
}
