/*
 * Single-method contract for asking whether something is ready yet.
 */
package infor;

public interface Readiness {
    boolean isReady();
}
