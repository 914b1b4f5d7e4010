/*
 * Declares two boolean queries: whether something is supported, and whether it is locked.
 */
package infor;

public interface Flagged {
    boolean isSupported();

    boolean isLocked();
}
