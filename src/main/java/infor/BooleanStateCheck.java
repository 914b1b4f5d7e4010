/*
 * Contract exposing three boolean state queries: visible, enabled and ready.
 */
package infor;

public interface BooleanStateCheck {
    boolean isVisible();
    boolean isEnabled();
    boolean isReady();
}
