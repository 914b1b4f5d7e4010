package infor;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import java.lang.reflect.Constructor;
import kotlin.jvm.internal.Intrinsics;

/**
 * Creates {@link ListenableWorker}s from class names.
 */
public abstract class WorkerCreator {

    public static final String TAG = Logger2.createTag("WorkerFactory");

    /**
     * Create a new instance of the given {@link ListenableWorker}.
     * @param appContext The application context.
     * @param workerClassName The class name of the {@link ListenableWorker}.
     * @param workerParameters Parameters to setup the internal state of this worker
     * @return instance of the Worker; null if the class cannot be loaded or instantiated.
     * @throws IllegalStateException if the created worker has already been invoked.
     */
    @Nullable
    public final ListenableWorker createWorker(
            @NonNull Context appContext,
            @NonNull String workerClassName,
            @NonNull WorkerParameters workerParameters) {

        ListenableWorker worker = null;
        Class<? extends ListenableWorker> clazz = null;

        try {
            // A class that is not a ListenableWorker fails in asSubclass. Like a missing class, it
            // is logged and leads to a null result.
            clazz = Class.forName(workerClassName).asSubclass(ListenableWorker.class);
        } catch (Throwable ex) {
            Logger2.getInstance().error(TAG, Intrinsics.stringPlus("Invalid class: ", workerClassName), ex);
        }

        if (clazz != null) {
            try {
                // The worker must declare a constructor taking exactly (Context,
                // WorkerParameters). Otherwise the failure is logged and null is returned.
                Constructor<? extends ListenableWorker> constructor =
                        clazz.getDeclaredConstructor(Context.class, WorkerParameters.class);
                worker = constructor.newInstance(appContext, workerParameters);
            } catch (Throwable e) {
                Logger2.getInstance().error(TAG, Intrinsics.stringPlus("Could not instantiate ", workerClassName), e);
            }
        }

        // When worker.isUsed() is already true, an IllegalStateException is thrown instead of returning
        // the instance. Load and construction failures never reach this and return null.
        if (worker != null && worker.isUsed()) {
            String message = String.format("WorkerFactory (%s) returned an instance of a ListenableWorker (%s)" +
                    " which has already been invoked. createWorker() must always return a new instance of a " +
                    "ListenableWorker.", getClass().getName(), workerClassName);
            throw new IllegalStateException(message);
        }
        return worker;
    }
}
