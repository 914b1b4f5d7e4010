/*
 * Abstract holder with a zero default flag; its constructor passes null to BaseHolder.
 */
package infor;

public abstract class AbstractHolder extends BaseHolder implements HolderInterface {

	public static final int DEFAULT_FLAG;

	static {
		DEFAULT_FLAG = 0;
	}

	protected AbstractHolder() {
		super(null);
	}
}
