/*
 * Appends a one-line description of a RecyclerView, its adapter, its layout manager and its
 * context to the builder, and returns the builder's whole text.
 */
package infor;

import androidx.recyclerview.widget.RecyclerView;

public final class ViewTextAppender {
    public static String appendViewText(RecyclerView recyclerView, StringBuilder sb) {
        sb.append(" " + recyclerView + ", adapter:" + recyclerView.getAdapter() + ", layout:" + recyclerView.getLayoutManager() + ", context:" + recyclerView.getContext());
        return sb.toString();
    }
}
