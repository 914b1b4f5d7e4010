package infor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * A node shown in a menu list: a folder or an item of a menu root's tree.
 */
public interface MenuNode {

    String getId();

    String getName();

    MenuNode getParent();

    String getParentId();

    boolean isPublic();

    boolean isEnabled();

    boolean isLeaf();

    Drawable getIconDrawable(IconProvider iconProvider, Context context);

    Bitmap getIconBitmap(IconProvider iconProvider);

    Drawable getSecondaryIconDrawable(IconProvider iconProvider, Context context);

    Bitmap getSecondaryIconBitmap(IconProvider iconProvider);

    EmptyHolderTwo getBadge();

    String getDescriptionForMenuFragment();

    String getSecondaryDescriptionForMenuFragment();

    Integer getNodeColor(boolean forceActiveColor);
}
