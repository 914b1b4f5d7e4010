/*
 * Function that returns true for an FpsRange whose max differs from its min, and false when they
 * are equal.
 */
package infor;

public final class ChangedFilter extends FunctionBase implements Transformer3 {

	public static final ChangedFilter INSTANCE = new ChangedFilter();

	@Override
	public Object apply(Object object) {
		final FpsRange range = (FpsRange) object;

		final boolean isChanged = range.max != range.min;

		return isChanged;
	}

	public ChangedFilter() {
		super(1);
	}
}
