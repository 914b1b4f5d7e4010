/*
 * Callback contract with one method that takes no arguments and returns nothing.
 */
package infor;

public interface Action3 {
    void execute();
}
