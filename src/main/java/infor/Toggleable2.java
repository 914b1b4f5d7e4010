/*
 * Contract with a single query that reports whether something is enabled.
 */
package infor;

public interface Toggleable2 {
    boolean isEnabled();
}
