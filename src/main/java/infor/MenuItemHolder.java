package infor;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.CompoundButton;

/**
 * A row of the content browser's menus (CellViewHolder): what the menu adapters set on it.
 */
public interface MenuItemHolder {
    void setFirstLine(String text);

    void setSecondLine(String text);

    void setSelectable(boolean selectable);

    void setChecked(boolean checked);

    void setIconDrawable(Drawable drawable, String imageKey);

    void setSeparatorVisible(boolean visible);

    void setCheckedState(MenuNode menuNode, CompoundButton.OnCheckedChangeListener listener);

    void setImageKey(String imageKey);

    void setIconBitmap(Bitmap bitmap, String imageKey);

    void setSortable(boolean sortable, boolean dragEnabled);

    void showThumbnailProgress();

    void hideBadge(EmptyHolderTwo itemData);

    void setLocked(boolean locked, boolean animate);

    void setEnabled(boolean enabled);
}
