package infor;

import android.view.View;

/**
 * A binding's click listener: hands the click on to its listener together with the id it was made
 * for, so one binding can tell its clickable views apart.
 */
public final class IndexedClickListener implements View.OnClickListener {
    public interface OnItemClickListener {
        void onItemClick(int id, View view);
    }

    public final OnItemClickListener listener;
    public final int id;

    public IndexedClickListener(OnItemClickListener listener, int id) {
        this.listener = listener;
        this.id = id;
    }

    @Override
    public void onClick(View view) {
        listener.onItemClick(id, view);
    }
}
