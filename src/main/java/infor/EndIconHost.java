/*
 * Exposes an end-icon delegate and an activated flag to the code that manages end icons.
 */
package infor;

public interface EndIconHost {
    EndIconDelegate getEndIconDelegate();

    boolean isActivated();
}
