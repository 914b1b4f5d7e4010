/*
 * Runnable that does one of three jobs, chosen by the constructor through mode. Arguments are
 * stored in five Object fields that run casts back for that mode. Mode 0 asks the connected
 * measurement service for conditional properties, stores them (or an empty list on the failures it
 * handles) in a shared AtomicReference and notifies the thread waiting on it. Mode 1 makes the
 * same request, passes the result through f.Y and calls t().X with the callback and the list,
 * which stays empty on failure. Mode 2 initializes an ML task runner once, runs the callable and
 * completes a result source, stopping early whenever the first pending callback is set.
 */
package infor;

import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

public final class MeasurementTask implements Runnable {
    /**
     * Typed Object because each field's meaning depends on mode.
     */
    public final Object target;
    public final Object name;
    public final Object origin;
    public final Object payload;
    public final Object client;
    /**
     * Fixed by the constructor as 0, 1 or 2; any value other than 0 or 1 takes the ML task branch.
     */
    public final int mode;

    /**
     * Mode 2: target is the runner, name and origin are the pending callbacks checked around each
     * step, payload is the work and client is the result source.
     */
    public MeasurementTask(BaseTaskRunner baseTaskRunner, BlockingCallback pendingResult, BlockingCallback pendingResult2, Callable callable, ResultSource taskCompletionSource) {
        this.mode = 2;
        this.target = baseTaskRunner;
        this.name = pendingResult;
        this.origin = pendingResult2;
        this.payload = callable;
        this.client = taskCompletionSource;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                AtomicReference atomicReference = (AtomicReference) this.target;
                // Held for the whole request because notify requires owning this monitor, and a
                // waiter on the same object cannot miss the signal.
                synchronized (atomicReference) {
                    MeasurementServiceClient serviceClient = (MeasurementServiceClient) this.client;
                    try {
                        if (false) {
                            throw (RemoteException) null;
                        }
                        MeasurementService service = serviceClient.service;
                        if (service != null) {
                            if (TextUtils.isEmpty(null)) {
                                // A null payload throws NullPointerException with "null reference"
                                // before the remote call.
                                Objects.requireNonNull((AppRequestInfo) this.payload, "null reference");
                                atomicReference.set(service.getConditionalProperties((String) this.name, (String) this.origin, (AppRequestInfo) this.payload));
                            } else {
                                atomicReference.set(service.getConditionalPropertiesForApp(null, (String) this.name, (String) this.origin));
                            }
                            serviceClient.onServiceUsed();
                        } else {
                            serviceClient.measurement.a().f.d("(legacy) Failed to get conditional properties; not connected to service", null, (String) this.name, (String) this.origin);
                            // Both handled failure paths store an empty list before the finally
                            // block notifies.
                            atomicReference.set(Collections.emptyList());
                        }
                    } catch (RemoteException e) {
                        serviceClient.measurement.a().f.d("(legacy) Failed to get conditional properties; remote exception", null, (String) this.name, e);
                        atomicReference.set(Collections.emptyList());
                    } finally {
                        // Wakes the thread waiting for the result in every case
                        atomicReference.notify();
                    }
                }
                return;
            }
            case 1: {
                // Starts empty, so the callback still gets an empty list when the service is
                // missing or throws RemoteException.
                ArrayList<Bundle> list = new ArrayList<>();
                MeasurementServiceClient serviceClient = (MeasurementServiceClient) this.client;
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    MeasurementService service = serviceClient.service;
                    if (service != null) {
                        Objects.requireNonNull((AppRequestInfo) this.payload, "null reference");
                        list = com.google.android.gms.measurement.internal.f.Y(service.getConditionalProperties((String) this.name, (String) this.origin, (AppRequestInfo) this.payload));
                        serviceClient.onServiceUsed();
                    } else {
                        serviceClient.measurement.a().f.c("Failed to get conditional properties; not connected to service", (String) this.name, (String) this.origin);
                    }
                } catch (RemoteException e) {
                    serviceClient.measurement.a().f.d("Failed to get conditional properties; remote exception", (String) this.name, (String) this.origin, e);
                } finally {
                    // Runs on every exit from the try, so the callback is invoked on failure too.
                    serviceClient.measurement.t().X((ConditionalPropertiesCallback) this.target, list);
                }
                return;
            }
            default: {
                BaseTaskRunner baseTaskRunner = (BaseTaskRunner) this.target;
                BlockingCallback pendingResult = (BlockingCallback) this.name;
                BlockingCallback pendingResult2 = (BlockingCallback) this.origin;
                Callable callable = (Callable) this.payload;
                ResultSource taskCompletionSource = (ResultSource) this.client;
                // A null runner fails here, before any pending check.
                Objects.requireNonNull(baseTaskRunner);
                // The same check repeats before init, after init, after the call and on failure.
                // Whenever the first callback is pending, the task stops at that step and clears
                // the second callback, leaving the result source untouched.
                if (pendingResult.isPending()) {
                    pendingResult2.resetPending();
                    return;
                }
                try {
                    Object call;
                    try {
                        // The flag is set only after initialize returns, so an exception leaves it
                        // unset and a later task tries again.
                        if (!baseTaskRunner.finished.get()) {
                            ModelTaskRunner modelTaskRunner = (ModelTaskRunner) baseTaskRunner;
                            synchronized (modelTaskRunner) {
                                modelTaskRunner.state = modelTaskRunner.initializer.initialize();
                            }
                            baseTaskRunner.finished.set(true);
                        }
                        if (pendingResult.isPending()) {
                            pendingResult2.resetPending();
                            return;
                        }
                        call = callable.call();
                    } catch (RuntimeException e) {
                        // Runtime failures from init or the callable are wrapped with code 13,
                        // then caught below and set on the result source.
                        throw new CodedMessageException("Internal error has occurred when executing ML Kit tasks", 13, e);
                    }
                    if (pendingResult.isPending()) {
                        pendingResult2.resetPending();
                        return;
                    }
                    taskCompletionSource.source.setResult(call);
                } catch (Exception e2) {
                    if (pendingResult.isPending()) {
                        pendingResult2.resetPending();
                        return;
                    }
                    // Checked exceptions from the callable reach the result source unwrapped.
                    taskCompletionSource.source.setException(e2);
                }
                return;
            }
        }
    }

    /**
     * Mode 1: the result is delivered to target, a callback, and not through a shared reference.
     */
    public MeasurementTask(MeasurementServiceClient client, String name, String origin, AppRequestInfo payload, ConditionalPropertiesCallback target) {
        this.mode = 1;
        this.client = client;
        this.name = name;
        this.origin = origin;
        this.payload = payload;
        this.target = target;
    }

    /**
     * Mode 0: target is the reference the caller waits on, which is also used as the lock.
     */
    public MeasurementTask(MeasurementServiceClient client, AtomicReference target, String name, String origin, AppRequestInfo payload) {
        this.mode = 0;
        this.client = client;
        this.target = target;
        this.name = name;
        this.origin = origin;
        this.payload = payload;
    }
}
