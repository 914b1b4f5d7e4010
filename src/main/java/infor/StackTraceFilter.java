package infor;

/**
 * Turns a stack trace into a shorter or otherwise changed one.
 */
public interface StackTraceFilter {
    StackTraceElement[] transform(StackTraceElement[] stackTrace);
}
