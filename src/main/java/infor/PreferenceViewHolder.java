/*
 * RecyclerView holder that caches child views by id. The constructor looks up the usual preference
 * views, and findCachedView falls back to a search of the item view tree, caching any view it
 * finds.
 */
package infor;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class PreferenceViewHolder extends RecyclerView.ViewHolder {
    public final SparseArray<View> viewCache;
    public boolean activated;
    public boolean selected;

    public PreferenceViewHolder(View view) {
        super(view);
        // Ids that the layout lacks are stored as null, so findCachedView treats them as misses
        // and searches the tree again on every call.
        this.viewCache = new SparseArray<>(4);
        this.viewCache.put(android.R.id.title, view.findViewById(android.R.id.title));
        this.viewCache.put(android.R.id.summary, view.findViewById(android.R.id.summary));
        this.viewCache.put(android.R.id.icon, view.findViewById(android.R.id.icon));
        this.viewCache.put(ViewIds3.icon_frame, view.findViewById(ViewIds3.icon_frame));
        this.viewCache.put(android.R.id.icon_frame, view.findViewById(android.R.id.icon_frame));
    }

    public View findCachedView(int id) {
        View view = this.viewCache.get(id);
        if (view != null) {
            return view;
        }
        View found = this.itemView.findViewById(id);
        // Misses are not cached, so a view added to the tree later can still be found.
        if (found != null) {
            this.viewCache.put(id, found);
        }
        return found;
    }
}
