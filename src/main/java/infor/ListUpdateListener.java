/*
 * Receives list changes by position: insertions, removals, moves and payload-carrying changes.
 */
package infor;

public interface ListUpdateListener {
    void onInserted(int position, int count);

    void onRemoved(int position, int count);

    void onMoved(int fromPosition, int toPosition);

    void onChanged(int position, int count, Object payload);
}
