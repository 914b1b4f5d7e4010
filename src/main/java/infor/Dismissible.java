/*
 * Contract with a single dismiss method.
 */
package infor;

public interface Dismissible {
    void dismiss();
}
