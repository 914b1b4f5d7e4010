/*
 * Thread-local whose first get on each thread creates a new Random for that thread.
 */
package infor;

import java.util.Random;

public final class RandomThreadLocal extends ThreadLocal {
    @Override
    public Object initialValue() {
        return new Random();
    }
}
