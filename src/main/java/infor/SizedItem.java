/*
 * Anything that reports an int size through getSize().
 */
package infor;

public interface SizedItem {
    int getSize();
}
