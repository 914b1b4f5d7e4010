package infor;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.CompoundButton;

/**
 * A row of the content browser's menus (CellViewHolder, ContentBrowserNodeState; the grid's
 * ListItemViewHolder): what the menu adapters set on it. The grid's cells have no separator,
 * selection check box or sort handle: those members do nothing there.
 */
public interface MenuItemHolder {
    void setFirstLine(String text);

    void setSecondLine(String text);

    void setSelectable(boolean selectable);

    void setChecked(boolean checked);

    void setIconDrawable(Drawable drawable, String imageKey);

    default void setSeparatorVisible(boolean visible) { }

    default void setCheckedState(MenuNode menuNode, CompoundButton.OnCheckedChangeListener listener) { }

    void setImageKey(String imageKey);

    void setIconBitmap(Bitmap bitmap, String imageKey);

    default void setSortable(boolean sortable, boolean dragEnabled) { }

    void showThumbnailProgress();

    void hideBadge(EmptyHolderTwo itemData);

    void setLocked(boolean locked, boolean animate);

    void setEnabled(boolean enabled);
}
