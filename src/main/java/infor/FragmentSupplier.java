/*
 * Returns, on each invoke call, the fragment passed to its constructor, so callers can obtain it
 * later.
 */
package infor;

public final class FragmentSupplier extends FunctionBase implements Action4 {

    public final androidx.fragment.app.Fragment fragment;

    public FragmentSupplier(androidx.fragment.app.Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {

        return fragment;
    }
}
