package infor;

import android.view.View;

/**
 * What a clicked view does (DispatchingClickListener case 0).
 */
public interface ViewHandler {
    void apply(View view);
}
