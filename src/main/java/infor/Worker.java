package infor;

import androidx.work.impl.model.WorkSpec;
import androidx.work.ListenableWorker;
import androidx.work.Logger;

import com.google.common.util.concurrent.ListenableFuture;

/** Runs one work spec: the worker it delegates to and the result that worker's start gives. */
public final class Worker {
    public static final String TAG = Logger.tagWithPrefix("WorkerWrapper");

    public WorkSpec spec;
    public ListenableWorker delegate;
    public ListenableFuture<ListenableWorker.Result> result;
}
