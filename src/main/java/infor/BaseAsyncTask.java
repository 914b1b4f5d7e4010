/*
 * Binds Dispatcher2's three type parameters to Object, Object and Void.
 */
package infor;

public class BaseAsyncTask extends Dispatcher2<Object, Object, Void> {
}
