/*
 * A cloneable dispatcher whose dispatch always throws NullPointerException through throw null.
 */
package infor;

public class Dispatcher2<C, T, A> implements Cloneable {
    public void dispatch(T target, int code, A extra){
        throw null;
    }
}
