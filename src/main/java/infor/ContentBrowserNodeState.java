/*
 * Binds one large list row for callers that use the MenuItemHolder interface, and forwards its
 * clicks and long clicks to the ViewHolderCallback. The key given to setImageKey gates both icon
 * setters, so an image that was loaded for an earlier key is dropped. The locked flag and the
 * selection mode together decide whether the check box, the sort handle and the progress bar show.
 * The check box's node tag and listener are set by setCheckedState.
 */
package infor;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

/**
 * Holder of a large row (cui_menu_large_list_node) of the recents and favorites pages. The
 * thumbnail and type icon are set only while boundNodeId is the id they were loaded for.
 */
public class ContentBrowserNodeState extends RecyclerView.ViewHolder
        implements MenuItemHolder, View.OnClickListener, View.OnLongClickListener {

    public final CuiMenuLargeListNodeBinding binding;
    public final ViewHolderCallback<ContentBrowserNodeState> callback;
    public final int columnCount;
    /**
     * The key last passed to setImageKey. The icon setters compare their imageKey with it through
     * Objects.equals, so a null key matches only null.
     */
    public String boundNodeId;
    public boolean selectionMode;
    /**
     * When true, setSortable hides the check box and the sort handle, and the progress bar stays
     * visible after an icon is set.
     */
    public boolean locked;

    public ContentBrowserNodeState(CuiMenuLargeListNodeBinding binding, ViewHolderCallback callback,
                                   CellViewHolder.OnItemActionListener dragListener, int columnCount) {
        super(binding.getRoot());
        this.binding = binding;
        this.callback = callback;
        this.columnCount = columnCount;
        // The sort handle gets a touch listener for dragging only when a drag listener is given.
        if (dragListener != null) {
            binding.sort.setOnTouchListener(new DragHandleTouchListener(this, dragListener));
        }
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
    }

    @Override
    public void setFirstLine(String text) {
        binding.title.setText(text);
    }

    @Override
    public void setSecondLine(String text) {
        binding.type.setText(text);
        // A null second line is set to GONE, so it takes no space in the row.
        binding.type.setVisibility(text != null ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setSelectable(boolean selectable) {
    }

    @Override
    public void setChecked(boolean checked) {
        binding.checkbox.getCheckBox().setChecked(checked);
    }

    @Override
    public void setIconDrawable(Drawable drawable, String imageKey) {
        // Ignores the drawable if the row has been given another key since the load began. For
        // example, a row rebound from key "a" to "b" ignores a late image for "a".
        if (Objects.equals(boundNodeId, imageKey)) {
            binding.nodeIcon.setImageDrawable(drawable);
            binding.nodeIcon.setVisibility(View.VISIBLE);
            // Once an icon shows, the progress bar stays only while the row is locked.
            binding.progressBar.setVisibility(locked ? View.VISIBLE : View.GONE);
        }
    }

    /** Last row: its separator is hidden. */
    @Override
    public void setSeparatorVisible(boolean last) {
        // INVISIBLE keeps the separator's space, so the last row keeps the same height as the
        // others.
        binding.separator.setVisibility(last ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void setCheckedState(MenuNode menuNode, CompoundButton.OnCheckedChangeListener listener) {
        binding.checkbox.getCheckBox().setOnCheckedChangeListener(null);
        // The node is stored as the check box's tag, where it can be read from the button handed
        // to the listener.
        binding.checkbox.getCheckBox().setTag(menuNode);
        binding.checkbox.getCheckBox().setOnCheckedChangeListener(listener);
    }

    @Override
    public void setImageKey(String imageKey) {
        this.boundNodeId = imageKey;
    }

    @Override
    public void setIconBitmap(Bitmap bitmap, String imageKey) {
        // This applies the same key check as setIconDrawable, here for bitmaps.
        if (Objects.equals(boundNodeId, imageKey)) {
            binding.nodeIcon.setImageBitmap(bitmap);
            binding.nodeIcon.setVisibility(View.VISIBLE);
            binding.progressBar.setVisibility(locked ? View.VISIBLE : View.GONE);
        }
    }

    /** Selection mode shows the check box; with dragging enabled too, the sort handle. */
    @Override
    public void setSortable(boolean selectionMode, boolean dragEnabled) {
        this.selectionMode = selectionMode;
        // Locked rows hide the check box even in selection mode. The sort handle also needs
        // dragging to be enabled.
        binding.checkbox.setVisibility(selectionMode && !locked ? View.VISIBLE : View.GONE);
        binding.sort.setVisibility(selectionMode && dragEnabled && !locked ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showThumbnailProgress() {
        // INVISIBLE rather than GONE keeps the icon's layout space while the progress bar shows.
        binding.nodeIcon.setVisibility(View.INVISIBLE);
        binding.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideBadge(EmptyHolderTwo itemData) {
    }

    /** A locked row is the one being opened: it shows the progress bar. */
    @Override
    public void setLocked(boolean locked, boolean animate) {
        this.locked = locked;
        // The bar shows while the row is locked or while no icon is visible yet, for example after
        // showThumbnailProgress. Unlocking hides it only once an icon is shown.
        binding.progressBar.setVisibility(locked || binding.nodeIcon.getVisibility() != View.VISIBLE ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setEnabled(boolean enabled) {
        itemView.setEnabled(enabled);
        binding.title.setEnabled(enabled);
    }

    @Override
    public void onClick(View view) {
        callback.bindViewHolder(this);
    }

    @Override
    public boolean onLongClick(View view) {
        // The long click is consumed only when the callback returns true.
        return callback.canRecycle(this);
    }
}
