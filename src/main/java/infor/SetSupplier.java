/*
 * Gson object constructor that returns a new empty LinkedHashSet each time, which keeps insertion
 * order.
 */
package infor;

import java.util.LinkedHashSet;
import com.google.gson.internal.ObjectConstructor;

public class SetSupplier implements ObjectConstructor<Object> {
	public SetSupplier(final com.google.gson.internal.ConstructorConstructor registry) {}

	@Override
	public Object construct() {
		return new LinkedHashSet<>();
	}
}
