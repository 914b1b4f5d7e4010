/*
 * Clock2 that reports the system wall-clock time, shared through INSTANCE.
 */
package infor;

public class SystemClock2 implements Clock2 {
    public static final SystemClock2 INSTANCE = new SystemClock2();

    public final long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
