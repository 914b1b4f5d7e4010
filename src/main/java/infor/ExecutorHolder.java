/*
 * Stores a supplier of an Executor; the executor itself is only obtained when some caller asks the
 * provider for it.
 */
package infor;

import com.google.firebase.inject.Provider;
import androidx.annotation.RecentlyNonNull;

import java.util.concurrent.Executor;

public class ExecutorHolder {
    public final Provider<? extends Executor> executorProvider;

    public ExecutorHolder(@RecentlyNonNull Provider<? extends Executor> provider) {
        this.executorProvider = provider;
    }
}
