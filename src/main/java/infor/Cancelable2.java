/*
 * Declares a single cancel operation for work that callers may want to stop.
 */
package infor;

public interface Cancelable2
{
    void cancel();
}
