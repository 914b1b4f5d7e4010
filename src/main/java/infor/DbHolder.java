/*
 * Mutable holder for a single Cancelable request, which stays null until something assigns it.
 */
package infor;

public class DbHolder {
    public Cancelable request;
}
