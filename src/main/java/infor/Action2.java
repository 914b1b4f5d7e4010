/*
 * Declares a single no-argument callback that returns nothing.
 */
package infor;

public interface Action2 {
    void runAction2();
}
