/*
 * Holds one header entry: a title, a click listener, an enabled state and a visibility, each as
 * LiveData except the listener.
 */
package infor;

import android.view.View;

import androidx.lifecycle.LiveData;

public final class HeaderItem {
    public final View.OnClickListener clickListener;
    public final LiveData<Boolean> enabled;
    public final LiveData<String> title;
    public final LiveData<Integer> visibility;

    public HeaderItem(LiveData<String> title, View.OnClickListener clickListener, LiveData<Boolean> enabled, LiveData<Integer> visibility) {
        // Only visibility is required; the title, listener and enabled state may be null.
        java.util.Objects.requireNonNull(visibility, "visibility");
        this.title = title;
        this.clickListener = clickListener;
        this.enabled = enabled;
        this.visibility = visibility;
    }

    /**
     * Each set bit in i discards one argument: 1 the title, 2 the listener, 4 enabled, and 8
     * replaces visibility with a LiveCookie of 0. For example, 15 yields an item with only
     * visibility 0.
     */
    public HeaderItem(LiveData title, View.OnClickListener clickListener, LiveData enabled, LiveData visibility, int i) {
        this((i & 1) != 0 ? null : title, (i & 2) != 0 ? null : clickListener, (i & 4) != 0 ? null : enabled, (i & 8) != 0 ? new LiveCookie(Integer.valueOf(0)) : visibility);
    }

    public HeaderItem() {
        this((LiveData) null, (View.OnClickListener) null, (LiveData) null, (LiveData) null, 15);
    }
}
