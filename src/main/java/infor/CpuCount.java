/*
 * Holds the runtime's processor count, read once when the class loads.
 */
package infor;

public final class CpuCount {
   public static final int PROCESSOR_COUNT = Runtime.getRuntime().availableProcessors();
}
