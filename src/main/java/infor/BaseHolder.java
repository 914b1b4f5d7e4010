/*
 * Empty base type whose constructor accepts one argument and ignores it.
 */
package infor;

public class BaseHolder {

    public BaseHolder(Object unused) {
    }
}
