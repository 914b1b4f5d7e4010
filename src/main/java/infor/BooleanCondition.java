/*
 * Declares a single await() method that reports a boolean result to its caller.
 */
package infor;

public interface BooleanCondition {

    boolean await();
}
