package infor;

import java.util.LinkedHashSet;

/**
 * Returns a new insertion-ordered set on every call; the registry argument is ignored.
 */
public class SetSupplier implements Factory<Object> {
	public SetSupplier(final ObjectConstructorRegistry registry) {}

	@Override
	public Object get() {
		return new LinkedHashSet<>();
	}
}
