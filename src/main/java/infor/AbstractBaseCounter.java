/*
 * Marker base class adding a zero initial-value constant.
 */
package infor;

public abstract class AbstractBaseCounter extends BaseCounter implements BarcodeDetectorCreator {
    public static final int INITIAL_VALUE = 0;
}
