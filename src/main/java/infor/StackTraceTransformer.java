/*
 * Takes stack-trace elements and returns the array to use in their place.
 */
package infor;

public interface StackTraceTransformer {
    StackTraceElement[] transform(StackTraceElement[] elements);
}
