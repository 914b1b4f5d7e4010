/*
 * Two-hook callback: one for an event, one for a dismissal.
 */
package infor;

public interface Callback3 {

    void onEvent();

    void onDismiss();
}
