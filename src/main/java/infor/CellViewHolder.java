/*
 * Binds one menu entry into a RecyclerView row: two text lines, an icon shown as either a circle
 * image or a plain image, a favorite star, a multi-select checkbox, a drag handle and a lock
 * spinner. The constructor finds the views, builds the star's two state drawables and tints the
 * drag handle. The MenuItemHolder setters store flags and call updateVisibility, which works out
 * each optional view's visibility from enabledFlag, selectable, multiSelect, locked and
 * sortVisible. A check state or listener given before the checkbox exists is parked in fields and
 * handed over when updateVisibility inflates the checkbox. Images are applied only when their key
 * matches the last key passed to setImageKey.
 */
package infor;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.branerix.android.commonui.core.uicomponents.CUICroppedImageView;
import com.branerix.android.commonui.core.uicomponents.CUIInforCheckBox;

import java.util.Objects;

public class CellViewHolder extends RecyclerView.ViewHolder
        implements MenuItemHolder, View.OnClickListener, View.OnLongClickListener {

    public static final int DEFAULT_TYPE = 0;

    public final TextView firstLine;
    public final TextView secondLine;
    public final CUICroppedImageView circleIcon;
    public final ImageView icon;
    public final View separator;
    /**
     * Null until updateVisibility first runs with multiSelect set and locked clear; the stub is
     * then inflated once and this view is kept for later calls.
     */
    public CUIInforCheckBox checkBoxWrapper;
    public final ImageView arrowIcon;
    public final ImageView sortIcon;
    public final TextView badgeView;
    public final CheckBox favoriteCheckBox;
    public final ConstraintLayout wrapper;
    public final ProgressBar contentProgressBar;
    /**
     * May be null; drawables then keep their own colors, and applyCircleStyle leaves the circle's
     * border color unchanged.
     */
    public final Integer tintColor;
    /**
     * Fixed at construction; true routes images to circleIcon, false to icon.
     */
    public final boolean circleMode;
    public final ViewHolderCallback<CellViewHolder> itemListener;
    public boolean multiSelect;
    public boolean sortVisible;
    public boolean selectable;
    public boolean locked;
    /**
     * No method of this class changes it; while it stays true, it does not hide the favorite star.
     */
    public boolean enabledFlag = true;
    /**
     * Holds setChecked's value until the checkbox is inflated, and then becomes the checkbox's
     * starting state.
     */
    public boolean pendingChecked;

    /**
     * Thumbnail spinner, inflated from its stub on the first showThumbnailProgress call and hidden
     * again by showIcon.
     */
    public ProgressBar progressBar;

    /**
     * Key of the image this row expects; applyImage ignores images for any other key, so a result
     * for an earlier key cannot replace the current one.
     */
    public String imageKey;
    /**
     * Along with checkedChangeListener, parked by setCheckedState while the checkbox is not yet
     * inflated, and cleared once updateVisibility hands both over.
     */
    public MenuNode menuNode;
    public final Resources resources;
    public final Resources.Theme theme;

    public CompoundButton.OnCheckedChangeListener checkedChangeListener;

    public CellViewHolder(
            View itemView, ViewHolderCallback<CellViewHolder> bindListener,
            Integer tintColor, boolean circleMode, OnItemActionListener onDragListener) {
        super(itemView);
        this.tintColor = tintColor;

        firstLine = itemView.findViewById(ViewIds.text_first_line);
        secondLine = itemView.findViewById(ViewIds.text_second_line);
        circleIcon = itemView.findViewById(ViewIds.icon_circle);
        icon = itemView.findViewById(ViewIds.icon);
        wrapper = itemView.findViewById(ViewIds.wrapper);
        contentProgressBar = itemView.findViewById(ViewIds.content_progressbar);
        separator = itemView.findViewById(ViewIds.separator);
        favoriteCheckBox = itemView.findViewById(ViewIds.favorite);
        badgeView = itemView.findViewById(ViewIds.cui_menu_badge);
        // The listener is removed before the reset so that setting the box to false cannot trigger
        // a handler.
        favoriteCheckBox.setOnCheckedChangeListener(null);
        favoriteCheckBox.setChecked(false);
        StateListDrawable drawable = new StateListDrawable();
        Context context = itemView.getContext();
        resources = context.getResources();
        theme = context.getTheme();
        // The checked state is added before the empty state set because a StateListDrawable uses
        // the first entry that matches, and the empty set matches every state.
        drawable.addState(new int[]{android.R.attr.state_checked},
                tintedDrawable(DrawableIds.cui_favorite_star_filled, ColorIds.inforBookmarkSelectedColor));
        drawable.addState(new int[]{}, tintedDrawable(DrawableIds.cui_favorite_star_unchecked, ColorIds.soho_xi_slate_7));
        favoriteCheckBox.setButtonDrawable(drawable);
        sortIcon = itemView.findViewById(ViewIds.sort);

        Drawable sortIconDrawable = sortIcon.getDrawable();
        int tintBackgroundColorId = ColorIds.inforCellReorderDraggerColor;

        // mutate gives this view its own drawable state, so the tint does not reach other views
        // that use the same resource.
        Drawable tintableSortIconDrawable = sortIconDrawable.mutate();
        tintableSortIconDrawable.setTint(resources.getColor(tintBackgroundColorId));
        sortIcon.setImageDrawable(tintableSortIconDrawable);

        // Without a listener, the drag handle gets no touch handling.
        if (onDragListener != null) {
            sortIcon.setOnTouchListener(new DragHandleTouchListener(this, onDragListener));
        }
        arrowIcon = itemView.findViewById(ViewIds.arrow);
        this.circleMode = circleMode;
        itemListener = bindListener;

        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
    }

    /**
     * Always hides the thumbnail spinner first; with true it then shows the icon view for the
     * current mode, and with false it leaves both icon views as they are.
     */
    public void showIcon(boolean visible) {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if (visible) {
            if (circleMode) {
                circleIcon.setVisibility(View.VISIBLE);
            } else {
                icon.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Applies the bitmap if one is given, otherwise the drawable, otherwise hides both icons.
     * Nothing happens unless imageKey equals the stored key, and two nulls count as equal: with
     * stored key "b", a call with key "a" is dropped.
     */
    public final void applyImage(Bitmap bitmap, Drawable drawable, String imageKey) {
        if (Objects.equals(this.imageKey, imageKey)) {
            if (bitmap != null) {
                if (circleMode) {
                    applyCircleStyle();
                    circleIcon.setImageBitmap(bitmap);
                    icon.setVisibility(View.GONE);
                } else {
                    icon.setImageBitmap(bitmap);
                    circleIcon.setVisibility(View.GONE);
                }
                showIcon(true);
            } else if (drawable != null) {
                if (circleMode) {
                    // In circle mode a drawable gets a transparent fill and no border, unlike a
                    // bitmap, which gets applyCircleStyle's white fill and border.
                    circleIcon.setFillColor(Color.TRANSPARENT);
                    circleIcon.setBorderWidth(0);
                    circleIcon.setImageDrawable(drawable);
                    icon.setVisibility(View.GONE);
                } else {
                    if (tintColor != null) {
                        // setTint changes the drawable that was passed in, not a copy.
                        drawable.setTint(tintColor);
                    }
                    icon.setImageDrawable(drawable);
                    circleIcon.setVisibility(View.GONE);
                }
                showIcon(true);
            } else {
                // INVISIBLE keeps the icon's space in the layout, whereas GONE would remove it.
                icon.setVisibility(View.INVISIBLE);
                circleIcon.setVisibility(View.GONE);
                showIcon(false);

            }

        }
    }

    /**
     * mutate comes first so the tint applies only to this drawable and not to other drawables
     * loaded from the same resource.
     */
    public final Drawable tintedDrawable(int drawableId, int tintId) {
        Drawable drawable = resources.getDrawable(drawableId, theme).mutate();
        drawable.setTint(resources.getColor(tintId));
        return drawable;
    }

    public final void applyCircleStyle() {
        int whiteColor = resources.getColor(ColorIds.soho_xi_white);
        circleIcon.setFillColor(whiteColor);
        if (tintColor != null) {
            int borderColor = tintColor;
            circleIcon.setBorderColor(borderColor);
        }
        // getDimension gives pixels as a float; Math.round turns 2.5, for example, into 3.
        int borderWidth = Math.round(resources.getDimension(DimenIds.side_menu_circle_icon_border));
        circleIcon.setBorderWidth(borderWidth);
    }

    public final void updateVisibility() {

        // Worked through, the star shows only when enabledFlag and selectable are true and
        // multiSelect and locked are both false; any other mix hides it.
        if (!enabledFlag || !(selectable || multiSelect || locked) || multiSelect || locked) {

            if (favoriteCheckBox != null) {
                favoriteCheckBox.setVisibility(View.GONE);
            }
        } else {
            favoriteCheckBox.setVisibility(View.VISIBLE);
        }
        if (multiSelect && !locked) {
            // Resolves the light theme attribute, falling back to the AppCompat one
            TypedValue value = new TypedValue();
            if (!theme.resolveAttribute(CommonAttrIds.isLightThemeCustom, value, true)) {
                theme.resolveAttribute(AttrIds.isLightTheme, value, true);
            }
            // A ViewStub can be inflated only once, so the inflated view is kept in
            // checkBoxWrapper and the stub is not looked up again.
            if (checkBoxWrapper == null) {
                ViewStub stub = itemView.findViewById(ViewIds.checkbox_stub);
                checkBoxWrapper = (CUIInforCheckBox) stub.inflate();
                // The tag and listener are set before setChecked, so the listener is notified when
                // the parked value differs from the checkbox's initial state.
                checkBoxWrapper.getCheckBox().setTag(menuNode);
                checkBoxWrapper.getCheckBox().setOnCheckedChangeListener(checkedChangeListener);
                checkBoxWrapper.getCheckBox().setChecked(pendingChecked);
                // Cleared because, from now on, setCheckedState writes straight to the checkbox.
                this.menuNode = null;
                this.checkedChangeListener = null;
            }
            checkBoxWrapper.setVisibility(View.VISIBLE);
            // The drag handle needs both multi-select and sortVisible.
            sortIcon.setVisibility(sortVisible ? View.VISIBLE : View.GONE);
        } else {
            if (checkBoxWrapper != null) {
                checkBoxWrapper.setVisibility(View.GONE);
            }
            sortIcon.setVisibility(View.GONE);
        }
        // INVISIBLE rather than GONE keeps the arrow's space while any of the three modes is on.
        arrowIcon.setVisibility(selectable || multiSelect || locked ? View.INVISIBLE : View.VISIBLE);

        // The content spinner shows only while the row is locked.
        contentProgressBar.setVisibility(locked ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void setFirstLine(String text) {
        firstLine.setText(text);
    }

    @Override
    public void setSecondLine(String text) {
        // Only null hides the line; an empty string still shows it, blank.
        if (text != null) {
            secondLine.setVisibility(View.VISIBLE);
            secondLine.setText(text);
        } else {
            secondLine.setVisibility(View.GONE);
        }
    }

    @Override
    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
        updateVisibility();
    }

    @Override
    public void setChecked(boolean checked) {
        // Before inflation the value is parked in pendingChecked, and updateVisibility applies it
        // when it inflates the checkbox.
        if (checkBoxWrapper == null) {
            pendingChecked = checked;
        } else {
            checkBoxWrapper.getCheckBox().setChecked(checked);
        }
    }

    @Override
    public void setIconDrawable(Drawable drawable, String imageKey) {
        applyImage(null, drawable, imageKey);
    }

    @Override
    public void setSeparatorVisible(boolean visible) {
        separator.setVisibility(visible ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void setCheckedState(MenuNode menuNode, CompoundButton.OnCheckedChangeListener listener) {
        // The node is stored as the checkbox's tag so the listener can get it back from the button
        // it receives.
        if (checkBoxWrapper == null) {
            this.checkedChangeListener = listener;
            this.menuNode = menuNode;
        } else {
            checkBoxWrapper.getCheckBox().setTag(menuNode);
            checkBoxWrapper.getCheckBox().setOnCheckedChangeListener(listener);
        }
    }

    @Override
    public void setImageKey(String imageKey) {
        this.imageKey = imageKey;
    }

    @Override
    public void setIconBitmap(Bitmap bitmap, String imageKey) {
        applyImage(bitmap, null, imageKey);
    }

    @Override
    public void setSortable(boolean sortable, boolean dragEnabled) {
        // The first flag drives multiSelect; the second controls only the drag handle's
        // visibility.
        multiSelect = sortable;
        sortVisible = dragEnabled;
        updateVisibility();
    }

    @Override
    public void showThumbnailProgress() {
        // Inflated lazily on first use; later calls reuse the same view.
        if (progressBar == null) {
            ViewStub stub = itemView.findViewById(ViewIds.thumbnail_progressbar_stub);
            progressBar = (ProgressBar) stub.inflate();
        }
        icon.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        applyCircleStyle();
    }

    @Override
    public void hideBadge(EmptyHolderTwo itemData) {
        TextView badge = badgeView;
        badge.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        itemListener.bindViewHolder(this);
    }

    @Override
    public boolean onLongClick(View view) {
        // The long click counts as handled only when the callback returns true.
        return itemListener.canRecycle(this);
    }

    @Override
    public void setLocked(boolean locked, boolean animate) {
        this.locked = locked;
        updateVisibility();
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Only the wrapper's enabled state changes; enabledFlag and the visibility rules are
        // untouched.
        this.wrapper.setEnabled(enabled);
    }

    /**
     * Callback that DragHandleTouchListener receives together with this holder when a listener is
     * passed to the constructor.
     */
    public interface OnItemActionListener {
        void onItemAction(RecyclerView.ViewHolder viewHolder);
    }
}
