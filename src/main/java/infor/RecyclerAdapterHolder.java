/*
 * Contract for a screen that supplies a RecyclerView layout manager, span count, two adapters and
 * a view-created hook.
 */
package infor;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public interface RecyclerAdapterHolder<A extends MenuAdapter<?, ?, ?, ?>> {
    A getAdapter();

    int getSpanCount();

    void onViewCreated(View view, Bundle savedInstanceState);

    RecyclerView.LayoutManager getLayoutManager();

    A getRowAdapter();
}
