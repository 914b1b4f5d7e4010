/*
 * Binds one list row. The constructor finds the icon, progress bar, title and badge views, keeps
 * the title's original colours, and registers itself for clicks and long clicks, which it forwards
 * to the callback. Selection shrinks the icon and, together with icon visibility, decides whether
 * the progress bar shows. Icon loads are matched against the key last set by setImageKey, so a
 * result for an earlier key is dropped.
 */
package infor;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

public class ListItemViewHolder extends RecyclerView.ViewHolder implements MenuItemHolder, View.OnClickListener, View.OnLongClickListener {
    public final ImageView icon;
    public final ProgressBar progressBar;
    public final TextView titleView;
    public final TextView badgeView;
    public final ViewHolderCallback<ListItemViewHolder> listener;
    public final ColorStateList defaultTextColors;
    public boolean selected;
    /**
     * Applied to drawables in setIconDrawable when non-null; bitmaps are set untinted.
     */
    public Integer tintColor;
    /**
     * Key of the image the row currently expects; both icon setters compare their loadingKey
     * against it.
     */
    public String key;

    public ListItemViewHolder(View itemView, ViewHolderCallback<ListItemViewHolder> listener) {
        super(itemView);
        this.listener = listener;
        this.icon = itemView.findViewById(ViewIds.icon);
        this.progressBar = itemView.findViewById(ViewIds.thumbnail_progressbar);
        this.titleView = itemView.findViewById(ViewIds.text_first_line);
        this.badgeView = itemView.findViewById(ViewIds.cui_menu_badge);
        this.defaultTextColors = titleView.getTextColors();
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
    }

    public final void updateProgressVisibility() {
        // Progress shows when the row is selected or the icon is not VISIBLE. For example, an
        // unselected row with its icon shown gives GONE, while a selected row gives VISIBLE even
        // over a loaded icon.
        if (selected || icon.getVisibility() != View.VISIBLE) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void setLocked(boolean isSelected, boolean animation) {
        this.selected = isSelected;
        // Selected rows draw the icon at half size.
        float scale = isSelected ? 0.5f : 1f;
        if (animation) {
            icon.animate().scaleX(scale).scaleY(scale).start();
        } else {
            // Cancels any property animation and clears any view animation before the scale is set directly.
            icon.animate().cancel();
            icon.clearAnimation();
            icon.setScaleX(scale);
            icon.setScaleY(scale);
        }

        // Runs after the scale change because selection alone can switch the progress bar on or
        // off.
        updateProgressVisibility();

    }

    @Override
    public void setEnabled(boolean isEnabled) {
        itemView.setEnabled(isEnabled);
    }

    @Override
    public void setSecondLine(String subtitle) {

    }

    @Override
    public void setChecked(boolean isHighlighted) {

    }

    @Override
    public void showThumbnailProgress() {
        // With the icon hidden, later updateProgressVisibility calls keep the progress bar shown
        // until an icon arrives.
        icon.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void setFirstLine(String title) {
        titleView.setText(title);
    }

    @Override
    public void setIconDrawable(Drawable drawable, String loadingKey) {
        // Objects.equals treats two nulls as a match, so a load with a null key is applied when no
        // key was set.
        if (Objects.equals(key, loadingKey)) {
            if (tintColor != null && drawable != null) {
                drawable.setTint(tintColor);
            }
            icon.setImageDrawable(drawable);
            icon.setVisibility(View.VISIBLE);
            updateProgressVisibility();

        }
    }

    @Override
    public void setSelectable(boolean isPressable) {

    }

    @Override
    public void setImageKey(String key) {
        this.key = key;
    }

    @Override
    public void setIconBitmap(Bitmap bitmap, String loadingKey) {
        if (Objects.equals(key, loadingKey)) {
            icon.setImageBitmap(bitmap);
            icon.setVisibility(View.VISIBLE);
            updateProgressVisibility();
        }
    }

    @Override
    public void onClick(View view) {
        // A tap is forwarded to the callback's bindViewHolder with this holder.
        listener.bindViewHolder(this);
    }

    @Override
    public boolean onLongClick(View view) {
        // The callback's answer is returned as whether the long click was consumed.
        return listener.canRecycle(this);
    }

    @Override
    public void hideBadge(EmptyHolderTwo emptyHolderTwo) {
        // Hides the badge whatever argument is passed.
        badgeView.setVisibility(View.GONE);
    }
}
