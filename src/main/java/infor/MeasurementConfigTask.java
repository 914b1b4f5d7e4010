/*
 * Runnable that reads one test config flag into a shared AtomicReference and then wakes a thread
 * waiting on that reference. type picks the flag: 0 boolean, 1 string, 2 long, 3 int, and any
 * other value double. Another thread that calls wait() on the same reference can block until the
 * value has been set.
 */
package infor;

import java.util.concurrent.atomic.AtomicReference;

public final class MeasurementConfigTask implements Runnable {

	public final int type;
	public final AtomicReference result;
	public final MeasurementService service;

	public MeasurementConfigTask(MeasurementService measurementService, AtomicReference atomicReference, int taskType) {
		type = taskType;
		// Every branch stores the same two fields, so type only matters in run.
		switch (taskType) {
		default:
			service = measurementService;
			result = atomicReference;
			return;

		case 4:

			service = measurementService;
			result = atomicReference;
			return;

		case 2:

			service = measurementService;
			result = atomicReference;
			return;

		case 3:

			service = measurementService;
			result = atomicReference;
			return;

		case 1:

			service = measurementService;
			result = atomicReference;
			return;
		}
	}

	@Override
	public final void run() {
		switch (type) {
		default:

			fetchDefaultValue();
			return;

		case 2:

			// notify requires holding result's monitor, hence the synchronized block. Putting
			// notify in finally wakes the waiter even when the read throws, though the reference
			// then keeps its previous value.
			synchronized (this.result) {
				try {
					result.set(service.measurement.g.getLong(
							service.measurement.b().o(),
							ConfigRegistry.TEST_LONG_FLAG));
				} finally {
					result.notify();
				}
				return;
			}

		case 3:

			synchronized (this.result) {
				try {
					result.set(service.measurement.g.getInt(
							service.measurement.b().o(),
							ConfigRegistry.TEST_INT_FLAG));
				} finally {
					result.notify();
				}
				return;
			}

		case 0:

			synchronized (this.result) {
				try {
					result.set(service.measurement.g.getBoolean(
							service.measurement.b().o(),
							ConfigRegistry.TEST_BOOLEAN_FLAG));
				} finally {
					result.notify();
				}
				return;
			}

		case 1:

			synchronized (this.result) {
				try {
					com.google.android.gms.measurement.internal.d measurement = service.measurement;
					ConfigStore store = measurement.g;
					String appId = measurement.b().o();
					ConfigFlag flag = ConfigRegistry.TEST_STRING_FLAG;
					// With a null app id, the flag is resolved with get(null). Otherwise get
					// receives the override stored for that app id under the flag's key.
					result.set(appId == null
							? (String) flag.get(null)
							: (String) flag.get(store.overrides.lookup(appId, flag.key)));
				} finally {
					result.notify();
				}
				return;
			}

		}

	}

	/**
	 * Covers every type outside 0 to 3 by reading the double flag, using the same lock-and-notify
	 * pattern.
	 */
	private void fetchDefaultValue() {
		synchronized (result) {
			try {
				result.set(service.measurement.g.getDouble(service.measurement.b().o(),
						ConfigRegistry.TEST_DOUBLE_FLAG));
			} finally {
				result.notify();
			}

		}

	}

}
