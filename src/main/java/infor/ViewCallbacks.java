/*
 * Callback contract that receives the PinScreenFragment on each call. Entered characters are
 * passed as char arrays, and onPrepare returns a boolean.
 */
package infor;

public interface ViewCallbacks {

    void onAttach(PinScreenFragment fragment);

    void onDetach(PinScreenFragment fragment);

    int getCount();

    boolean onPrepare(PinScreenFragment fragment, char[] chars);

    void onEdit(PinScreenFragment fragment, char[] chars);

    void onStart(PinScreenFragment fragment);

    void onProgress(PinScreenFragment fragment, Integer num);

    void onStop(PinScreenFragment fragment);
}
