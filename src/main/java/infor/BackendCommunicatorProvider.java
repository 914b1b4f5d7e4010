/*
 * javax.inject provider whose get builds a new HttpRequestExecutor on each call; one shared
 * provider instance sits in the nested holder.
 */
package infor;

import com.branerix.dashboards.backend_communicator.HttpRequestExecutor;
import javax.inject.Provider;

public final class BackendCommunicatorProvider implements Provider {
    public static final class SingletonHolder {
        public static final BackendCommunicatorProvider INSTANCE = new BackendCommunicatorProvider();
    }

    @Override
    public Object get() {
        return new HttpRequestExecutor();
    }
}
