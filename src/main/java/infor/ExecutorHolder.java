package infor;

import androidx.annotation.RecentlyNonNull;

import java.util.concurrent.Executor;

public class ExecutorHolder {
    public final InstanceProvider<? extends Executor> executorProvider;

    /**
     * Stores the provider as given, and no executor is obtained here.
     */
    public ExecutorHolder(@RecentlyNonNull InstanceProvider<? extends Executor> provider) {
        this.executorProvider = provider;
    }
}
