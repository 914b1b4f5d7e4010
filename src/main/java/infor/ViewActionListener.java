/*
 * Callbacks that receive a View when it is attached, detached or recycled.
 */
package infor;

import android.view.View;

public interface ViewActionListener {
    void onAttach(View view);

    void onDetach(View view);

    void onRecycle(View view);
}
