/*
 * Looks up and caches an integer slot for each API index, and computes missing slots through the
 * ServiceDefaults helper. A cached value is returned at once. On a miss, a zero stored for any
 * higher index is reused; otherwise the helper is asked. Either way the result is then cached.
 */
package infor;

import android.content.Context;
import android.util.SparseIntArray;

import java.util.Objects;

public final class ApiAvailabilityCache {

	public final SparseIntArray slotMap;

	public ServiceDefaults helper;

	public ApiAvailabilityCache(ServiceDefaults serviceDefaults) {
		SparseIntArray sparseIntArray = new SparseIntArray();
		this.slotMap = sparseIntArray;

		Objects.requireNonNull(serviceDefaults, "null reference");
		this.helper = serviceDefaults;
	}

	public final int getSlot(Context context, com.google.android.gms.common.api.a.f api) {
		int slot = 0;
		Objects.requireNonNull(context, "null reference");

		Objects.requireNonNull(api, "null reference");

		final boolean hasSlot = api.e();

		// When this check is false, 0 is returned and the cache is not touched.
		if (!hasSlot) {
			return slot;
		}

		int apiIndex = api.g();
		// -1 marks an index that has not been cached yet.
		slot = this.slotMap.get(apiIndex, -1);

		if (slot == -1) {
			// 0 when a higher registered key already maps to 0, -1 when none does
			int result = 0;
			int index = 0;

			while (true) {

				if (index >= this.slotMap.size()) {
					result = -1;
					break;
				}

				int key = this.slotMap.keyAt(index);

				// Example: with {5→0} cached and apiIndex 3, key 5 matches, so 0 is cached for 3
				// without calling the helper.
				if (key > apiIndex && this.slotMap.get(key) == 0) {
					break;
				}

				index ++;
			}

			if (result == -1) {
				slot = this.helper.computeSlot(context, apiIndex);
			} else {
				slot = result;
			}

			// Caching the result makes the next lookup for this index a direct hit.
			this.slotMap.put(apiIndex, slot);
		}

		return slot;
	}
}
