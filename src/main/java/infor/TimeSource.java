/*
 * Supplies a time in milliseconds through a single method.
 */
package infor;

public interface TimeSource {
    long getTimeMillis();
}
