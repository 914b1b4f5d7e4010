/*
 * Static lock, ready flag and cached reflective method, shared process-wide.
 */
package infor;

public class ReflectionCache2 {

    public static final java.lang.Object LOCK = new Object();
    public static boolean cacheReady = false;
    public static java.lang.reflect.Method cachedMethod;
}
