/*
 * A stateless Resettable singleton: reset does nothing and getCount always returns zero.
 */
package infor;

public final class EmptyCounter implements Resettable {

    @Override
    public void reset() {
    }

    @Override
    public int getCount() {
        return 0;
    }

    public static final infor.EmptyCounter INSTANCE = new infor.EmptyCounter();
}
