/*
 * A single action with no arguments and no result, started through run().
 */
package infor;

public interface Task {
    public void run();
}
